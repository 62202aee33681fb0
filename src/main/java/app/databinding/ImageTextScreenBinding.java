/*
 * Locates the views of a static image-and-text layout for its superclass and has no variables or
 * expressions to bind. mapBindings fills five slots: the root LinearLayout at slot 0 and four
 * views found by id. Binding passes only clear the single dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class ImageTextScreenBinding extends IconPairBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots here must match those read in the private constructor; the array size of five
        // given to mapBindings covers slot 0 for the root plus these four.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.R.id.headingText, 1);
        sViewsWithIds.put(app.R.id.body, 2);
        sViewsWithIds.put(app.R.id.subtitle, 3);
        sViewsWithIds.put(app.R.id.sideImage, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;

    public ImageTextScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageTextScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two ImageViews and two TextViews are passed in superclass parameter order, which differs
        // from slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // The root is the one view tagged for binding here, so only its tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // No expressions to evaluate; clearing the flag ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
