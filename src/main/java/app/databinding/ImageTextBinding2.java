package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Image/text view collection.
 */
public final class ImageTextBinding2 {

	/**
	 * Root of the item; kept private and never exposed by this class.
	 */
	@androidx.annotation.NonNull
	private final RelativeLayout rootLayout;

	/**
	 * The icon.
	 */
	@androidx.annotation.NonNull
	public final ImageView iconImage;
	/**
	 * The label text.
	 */
	@androidx.annotation.NonNull
	public final TextView labelText;

	/**
	 * @param rootLayout The root item.
	 * @param iconImage The icon image view.
	 * @param labelText The label text.
	 */
	private ImageTextBinding2(
		@androidx.annotation.NonNull RelativeLayout rootLayout,
		@androidx.annotation.NonNull ImageView iconImage,
		@androidx.annotation.NonNull TextView labelText
	) {
		this.rootLayout = rootLayout;
		this.iconImage = iconImage;
		this.labelText = labelText;
	}

	/**
	 * Binds to an input view.
	 * @param view The view to locate children from.
	 * @return Returns the binding wrapper.
	 */
	@androidx.annotation.NonNull
	public static ImageTextBinding2 bind(@androidx.annotation.NonNull View view) {
		// id holds the last lookup so the error names the missing view.
		int id;
		id = R.id.item_icon;
		ImageView iconImage = ViewBindings.findChildViewById(view, id);
		if (iconImage != null) {
			id = R.id.item_label;
			TextView labelText = ViewBindings.findChildViewById(view, id);
			if (labelText != null) {
				// The cast requires a RelativeLayout root.
				return new ImageTextBinding2(
					(RelativeLayout) view,
					iconImage,
					labelText
				);
			}
		}
		// Fails fast with the resource name instead of returning a half-bound wrapper.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
