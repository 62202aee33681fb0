/*
 * Maps a scrolling form layout whose five inner views all have ids but no binding expressions, and
 * exposes them through inflate methods and four getters. No variables are declared, so the single
 * dirty bit 0x1 only reports that the first binding pass is still pending, and executeBindings
 * just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class ScrollFormBinding extends ScrollFormBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are the id-only views and slot 0 is the ScrollView root, for the 6 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.headerImage, 1);
        sViewsWithIds.put(R.id.headerText, 2);
        sViewsWithIds.put(R.id.form, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
        sViewsWithIds.put(R.id.submitButton, 5);
    }
    // views
    @NonNull
    private final ScrollView rootScroll;
    private long mDirtyFlags = -1L;
    public ScrollFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 5 comes first and
        // slot 2 last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks the whole layout for one pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so the pass has nothing to write beyond resetting the mask.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @androidx.annotation.NonNull
    public static ScrollFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ScrollFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate infers the returned binding type from this call site, so the
        // result must be a ScrollFormBinding for the given layout id.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.res.StringIds.fragment_npsconfirmation, parent, attachToParent);
    }

    @androidx.annotation.NonNull
    public android.widget.Button getButton() {
        // Each getter returns the field assigned in the constructor: getButton gives submitButton,
        // getImageView headerImage, getTitleText headerText and getMessageText form.
        return submitButton;
    }

    @androidx.annotation.NonNull
    public android.widget.ImageView getImageView() {
        return headerImage;
    }

    @androidx.annotation.NonNull
    public android.widget.TextView getTitleText() {
        return headerText;
    }

    @androidx.annotation.NonNull
    public android.widget.TextView getMessageText() {
        return form;
    }
}
