package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for cards.
 */
public abstract class CardItemBinding extends ViewDataBinding {

	/**
	 * Call to action.
	 */
	@androidx.annotation.NonNull
	public final Button actionButton;
	/**
	 * Container.
	 */
	@androidx.annotation.NonNull
	public final FrameLayout container;
	/**
	 * Card.
	 */
	@androidx.annotation.NonNull
	public final CardView card;
	/**
	 * Divider.
	 */
	@androidx.annotation.NonNull
	public final View divider;
	/**
	 * Icon.
	 */
	@androidx.annotation.NonNull
	public final ImageView icon;
	/**
	 * Title.
	 */
	@androidx.annotation.NonNull
	public final TextView titleText;
	/**
	 * Subtitle.
	 */
	@androidx.annotation.NonNull
	public final TextView subtitleText;
	/**
	 * Item detail.
	 */
	@androidx.annotation.NonNull
	public final TextView detailText;

	/**
	 * @param bindingComponent Binding context.
	 * @param root The root view of the view bound to this view holder.
	 * @param localFieldCount The number of data-bound fields in this view holder.
	 * @param actionButton Call to action button.
	 * @param container Container frame layout.
	 * @param card Card view.
	 * @param divider Divider.
	 * @param icon Icon image view.
	 * @param titleText Title text view.
	 * @param subtitleText Subtitle text view.
	 * @param detailText Details text view.
	 */
	protected CardItemBinding(
		Object bindingComponent,
		View root,
		int localFieldCount,
		Button actionButton,
		FrameLayout container,
		CardView card,
		View divider,
		ImageView icon,
		TextView titleText,
		TextView subtitleText,
		TextView detailText
	) {
		// The superclass is initialized first; the card views are only assigned after it returns.
		super(bindingComponent, root, localFieldCount);
		this.actionButton = actionButton;
		this.container = container;
		this.card = card;
		this.divider = divider;
		this.icon = icon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		// Holds the item detail; there is no data variable, so callers fill every text directly.
		this.detailText = detailText;
	}
}
