/*
 * Wraps an inflated product filter row: a LinearLayout holding a product filter view and a label.
 * It looks up both children by id and throws at once if either is absent. inflate creates the row
 * and passes it to bind, which builds the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.AppResourceIds.LayoutIds;
import app.res.AppResourceIds.ResourceIds;
import com.bp.bpmenz.payment.views.ProductFilterView;
import viewbinding.ViewFinder;

public final class FilterViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ProductFilterView filterView;

	@NonNull
	public final TextView label;

	private FilterViewBinding(@NonNull LinearLayout rootView,
			@NonNull ProductFilterView filterView, @NonNull TextView label) {
		this.rootView = rootView;
		this.filterView = filterView;
		this.label = label;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FilterViewBinding inflate(@NonNull LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		// The row is inflated without attaching so that bind receives the row itself; when
		// attachToRoot is true the row is added afterwards, which requires a non-null root.
		View view = inflater.inflate(LayoutIds.productFilterRow, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static FilterViewBinding bind(@NonNull View rootView) {
		// id always holds the last id looked up, so the exception names the view that was missing.
		int id;
		missingId: {
			id = ResourceIds.productFilter;
			ProductFilterView filterView = (ProductFilterView) ViewFinder.find(rootView, id);
			if (filterView == null) {
				break missingId;
			}

			id = ResourceIds.productFilterLabel;
			TextView label = (TextView) ViewFinder.find(rootView, id);
			if (label == null) {
				break missingId;
			}

			// The root must be a LinearLayout or this cast fails.
			return new FilterViewBinding((LinearLayout) rootView, filterView, label);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
