/*
 * Binds a promo banner layout that has no bound variables. The constructor maps the root and four
 * id-tagged child views into a five-slot array and hands the image, title, subtitle and button to
 * the parent binding. Rebinding only clears the dirty flag, so invalidateAll and executeBindings
 * just drive the pending-bindings state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

/**
 * Binding implementation for the promo item layout.
 */
public class HomeBannerBinding extends PromoItemBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Slot numbers are positions in the array filled by mapBindings, and the private
		// constructor reads these same indices, so the two must stay in step.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.promo_image, 1);
		sViewsWithIds.put(R.id.promo_title, 2);
		sViewsWithIds.put(R.id.promo_subtitle, 3);
		sViewsWithIds.put(R.id.promo_button, 4);
	}
	private long dirtyFlags = -1L;
	@NonNull
	private final RelativeLayout rootLayout;

	public HomeBannerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 marks that a first or forced bind is pending; executeBindings resets it to 0.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With zero local fields nothing is observed, so no field change ever needs a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	private HomeBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(
			bindingComponent,
			root,
			0,
			(Button) bindings[4],
			(ImageView) bindings[1],
			(TextView) bindings[2],
			(TextView) bindings[3]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
