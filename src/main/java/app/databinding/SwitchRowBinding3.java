package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Switch row.
 */
public final class SwitchRowBinding3 {

	/**
	 * Root of the switch row; only getRoot exposes it.
	 */
	@androidx.annotation.NonNull
	private final LinearLayout rootLayout;

	/**
	 * The toggle.
	 */
	@androidx.annotation.NonNull
	public final SwitchCompat toggle;
	/**
	 * The title.
	 */
	@androidx.annotation.NonNull
	public final TextView titleText;
	/**
	 * The subtitle.
	 */
	@androidx.annotation.NonNull
	public final TextView subtitleText;

	/**
	 * @param rootLayout The root item.
	 * @param toggle The toggle itself.
	 * @param titleText The item title.
	 * @param subtitleText The item subtitle.
	 */
	private SwitchRowBinding3(
		@androidx.annotation.NonNull LinearLayout rootLayout,
		@androidx.annotation.NonNull SwitchCompat toggle,
		@androidx.annotation.NonNull TextView titleText,
		@androidx.annotation.NonNull TextView subtitleText
	) {
		this.rootLayout = rootLayout;
		this.toggle = toggle;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	/**
	 * @return Returns the root view.
	 */
	@androidx.annotation.NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	/**
	 * Binds to an input view.
	 * @param view The view to locate children from.
	 * @return Returns the binding wrapper.
	 */
	@androidx.annotation.NonNull
	public static SwitchRowBinding3 bind(@androidx.annotation.NonNull View view) {
		// id tracks the current lookup so the exception names the first missing child.
		int id;
		id = R.id.switch_toggle;
		SwitchCompat toggle = ViewBindings.findChildViewById(view, id);
		if (toggle != null) {
			id = R.id.switch_title;
			TextView titleText = ViewBindings.findChildViewById(view, id);
			if (titleText != null) {
				id = R.id.switch_subtitle;
				TextView subtitleText = ViewBindings.findChildViewById(view, id);
				if (subtitleText != null) {
					// The cast requires the row's root to be a LinearLayout.
					return new SwitchRowBinding3(
						(LinearLayout) view,
						toggle,
						titleText,
						subtitleText
					);
				}
			}
		}
		// Reached only when a required child is absent; getResourceName throws if the ID is
		// unknown.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
