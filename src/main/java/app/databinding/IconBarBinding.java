package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.promo.ItemViewModel;

/**
 * Base class for the icon bar layout.
 */
public abstract class IconBarBinding extends ViewDataBinding {

	/**
	 * View model.
	 * @see ItemViewModel
	 */
	protected ItemViewModel mViewModel;
	/**
	 * Left icon.
	 */
	@androidx.annotation.NonNull
	public final ImageView iconLeft;
	/**
	 * Center icon.
	 */
	@androidx.annotation.NonNull
	public final ImageView iconCenter;
	/**
	 * Right icon.
	 */
	@androidx.annotation.NonNull
	public final ImageView iconRight;
	/**
	 * Label text.
	 */
	@androidx.annotation.NonNull
	public final TextView labelText;

	/**
	 * @param bindingComponent       Binding context.
	 * @param root                   The root view of the view bound to this view holder.
	 * @param localFieldCount        The number of data-bound fields in this view holder.
	 * @param iconLeft               Left icon.
	 * @param iconCenter             Center icon.
	 * @param iconRight              Right icon.
	 * @param labelText              Label text.
	 */
	protected IconBarBinding(
		Object bindingComponent,
		View root,
		int localFieldCount,
		ImageView iconLeft,
		ImageView iconCenter,
		ImageView iconRight,
		TextView labelText
	) {
		// The superclass records the root first; the icon views are null until it returns.
		super(bindingComponent, root, localFieldCount);
		this.iconLeft = iconLeft;
		this.iconCenter = iconCenter;
		this.iconRight = iconRight;
		// viewModel is not set here and stays null until a subclass setter assigns it.
		this.labelText = labelText;
	}
}
