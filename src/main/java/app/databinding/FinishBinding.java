/*
 * Holds the views of a finish screen (a close image button, done and share buttons, and a title)
 * for a data-binding layout. It also holds the finish view model, which the concrete subclass
 * stores through setFinishModel and uses when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.quavoro.finish.TYCFinishViewModel;

public abstract class FinishBinding extends ViewDataBinding {
	@NonNull
	public final ImageButton closeButton;
	@NonNull
	public final Button doneButton;
	@NonNull
	public final Button shareButton;
	@NonNull
	public final TextView titleText;

	/**
	 * Stays null until a model is supplied.
	 */
	protected TYCFinishViewModel finishModel;

	protected FinishBinding(
		Object bindingComponent,
		View root,
		int localFieldCount,
		ImageButton closeButton,
		Button doneButton,
		Button shareButton,
		TextView titleText
	) {
		super(bindingComponent, root, localFieldCount);
		this.closeButton = closeButton;
		this.doneButton = doneButton;
		this.shareButton = shareButton;
		this.titleText = titleText;
	}

	public abstract void setFinishModel(TYCFinishViewModel finishModel);
}
