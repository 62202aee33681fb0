package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

/**
 * Binding for a card list item with no variables; it maps a card, an image, a title and an icon.
 */
public class CardImagesBinding extends CardListItemBinding {

    @NonNull
    private static final SparseIntArray sViewsWithIds;

    /** Pending binding flags; all set until the first invalidation. */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        // Maps the layout's view ids to their binding indexes.
        sViewsWithIds = new SparseIntArray();
        // Index 0 is kept for the root; indexes 1 to 4 must match the casts in the private
        // constructor.
        sViewsWithIds.put(AppResourceIds.ResourceIds.cardView, 1);
        sViewsWithIds.put(AppResourceIds.ResourceIds.cardImage, 2);
        sViewsWithIds.put(AppResourceIds.ResourceIds.cardTitleText, 3);
        sViewsWithIds.put(AppResourceIds.ResourceIds.cardIconImage, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public CardImagesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the bindings array size: the root plus four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Invalidates layout so any changes would be reflected.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One set bit marks a rebind as pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Tells whether there has been any changes.
     * @return true if any changes have been made to the layout values
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private CardImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the superclass arguments differs from the index order, so index 4, the
        // icon, comes before index 2, the image.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind so that hasPendingBindings is true until it runs.
        invalidateAll();
    }

    /**
     * Executes bindings when data is changed.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no data bindings, so only the flags are cleared.
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets variable for Data Binding.
     * @return always true, this layout has no variables
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * On data change.
     * @return always false, this layout observes no fields
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
