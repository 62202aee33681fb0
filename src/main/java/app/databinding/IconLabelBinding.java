/*
 * Holds the views of an icon-with-label row whose root LinearLayout also serves as the container.
 * bind requires the icon and the label, and otherwise throws an exception naming the missing id.
 * Four more views are looked up in the constructor and stay null when the layout lacks them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.AppResourceIds.ResourceIds;
import viewbinding.ViewFinder;

public final class IconLabelBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final TextView label;

	/**
	 * This field is not marked NonNull because findViewById returns null when the layout has no
	 * such view; the same holds for the three fields below.
	 */
	public final TextView tvSiteName;

	public final View siteNameContainer;

	public final TextView subtitle;

	public final TextView titleText;

	private IconLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
			@NonNull LinearLayout container, @NonNull TextView label) {
		this.rootView = rootView;
		this.icon = icon;
		this.container = container;
		this.label = label;
		this.tvSiteName = rootView.findViewById(com.bp.bpmenz.R.id.tvSiteName);
		this.siteNameContainer = rootView.findViewById(com.bp.bpmenz.R.id.siteNameContainer);
		this.subtitle = rootView.findViewById(com.bp.bpmenz.R.id.subtitle);
		this.titleText = rootView.findViewById(com.bp.bpmenz.R.id.titleText);
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static IconLabelBinding bind(@NonNull View rootView) {
		// Holds the id being resolved, so the exception reports which required view is missing.
		int id;
		missingId: {
			id = ResourceIds.iconLabelIcon;
			ImageView icon = (ImageView) ViewFinder.find(rootView, id);
			if (icon == null) {
				break missingId;
			}

			// container is the same object as the root, not a child view.
			LinearLayout container = (LinearLayout) rootView;
			id = ResourceIds.iconLabelText;
			TextView label = (TextView) ViewFinder.find(rootView, id);
			if (label == null) {
				break missingId;
			}

			return new IconLabelBinding((LinearLayout) rootView, icon, container, label);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
