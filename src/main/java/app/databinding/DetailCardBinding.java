/*
 * Drives a collapsible receipt card from a CoffeeReceiptViewModel, choosing each view's
 * visibility, the left icon and two amount texts. setViewModel, or setVariable with id 45, stores
 * the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings snapshots and clears the bits under the lock, reads the four model values once,
 * derives branch bits and visibilities, then writes every view in one batch. The model itself is
 * not observed (field count 0, empty onFieldChange), so changes inside it appear only after
 * another setViewModel or invalidateAll call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.DrawableIds;
import transactions.receipt.CoffeeReceiptViewModel;

/**
 * Binds a CoffeeReceiptViewModel to a collapsible card: show toggles the list, dividers and texts, and
 * showGst toggles the GST row.
 */
public class DetailCardBinding extends RecyclerScreenBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 13 are found by id. Slots 1 to 8 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.res.ResourceIds.guideline_start, 9);
        sViewsWithIds.put(app.res.ResourceIds.guideline_end, 10);
        sViewsWithIds.put(app.res.ResourceIds.details_layout, 11);
        sViewsWithIds.put(app.res.ResourceIds.end_icon, 12);
        sViewsWithIds.put(app.res.ResourceIds.header_text, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Bit 0x1 means the view model changed and 0x2 means a full rebind. Higher bits are set only
     * inside executeBindings on its local copy. The initial -1 is replaced by 0x2 in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public DetailCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots: the root at 0, tagged views at 1 to 8 and id-only views at 9 to
        // 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DetailCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.leftIcon.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.list.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // The first pass runs on bit 0x2 even with no view model. show is then false, so the list,
        // dividers and texts are GONE, the title is GONE and the icon is ic_expand.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 45 is the view model variable, and any other id returns false. A wrong object type
        // throws ClassCastException at the cast.
        if (45 == variableId) {
            setViewModel((CoffeeReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CoffeeReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs the bit in so a pending full rebind from invalidateAll is not dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock lets a setViewModel that arrives during
            // binding schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGstAmount = null;
        java.lang.String viewModelTotalCost = null;
        CoffeeReceiptViewModel viewModel = this.mViewModel;
        android.graphics.drawable.Drawable viewModelShowIcon = null;
        boolean viewModelShowGst = false;
        boolean viewModelShow = false;
        int viewModelShowGstVisibility = 0;
        int viewModelShowVisibility = 0;
        int titleTextVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is called once per pass. A null view model leaves both strings null
                // and both booleans false.
                if (viewModel != null) {
                    // read viewModel.showGst
                    viewModelShowGst = viewModel.shouldShowGst();
                    // read viewModel.show
                    viewModelShow = viewModel.getShow();
                    // read viewModel.gstAmount
                    viewModelGstAmount = viewModel.getGstAmount();
                    // read viewModel.totalCost
                    viewModelTotalCost = viewModel.getTotalCost();
                }


            if ((dirtyFlags & 0x3L) != 0) {
                // Records which showGst branch was taken; the view writes below read the boolean
                // itself.
                if(viewModelShowGst) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
            }
            if ((dirtyFlags & 0x20L) != 0) {
                if(viewModelShowGst) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Setting 0x20 for show true is what the title visibility expression below tests,
                // so this step must come before that expression.
                if(viewModelShow) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
            }


            // For example, show true with showGst false gives a VISIBLE list, top divider, detail
            // text and note text, a GONE bottom divider and subtitle, and the ic_collapse icon.
            viewModelShowGstVisibility = viewModelShowGst ? View.VISIBLE : View.GONE;
            viewModelShowVisibility = viewModelShow ? View.VISIBLE : View.GONE;
            // The drawable is resolved through the left icon's own context, so it follows that
            // view's theme.
            viewModelShowIcon = AppCompatResources.getDrawable(leftIcon.getContext(), viewModelShow ? DrawableIds.ic_collapse : DrawableIds.ic_expand);
        }
        // title: gone when hidden, invisible when shown without GST
        titleTextVisibility = ((dirtyFlags & 0x3L) != 0) ? (viewModelShow ? (((dirtyFlags & 0x20L) != 0 && !viewModelShowGst) ? View.INVISIBLE : View.VISIBLE) : View.GONE) : 0;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only when bit 0x1 or 0x2 was set. A pass without either bit leaves
            // every view as it was.
            ImageViewBindingAdapter.setImageDrawable(this.leftIcon, viewModelShowIcon);
            this.list.setVisibility(viewModelShowVisibility);
            this.topDivider.setVisibility(viewModelShowVisibility);
            this.bottomDivider.setVisibility(viewModelShowGstVisibility);
            this.titleText.setVisibility(titleTextVisibility);
            // The GST amount goes to the subtitle and the total cost to the note, each paired with
            // its own visibility.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelGstAmount);
            this.subtitleText.setVisibility(viewModelShowGstVisibility);
            this.detailText.setVisibility(viewModelShowVisibility);
            TextViewBindingAdapter.setText(this.noteText, viewModelTotalCost);
            this.noteText.setVisibility(viewModelShowVisibility);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.showGst false
        flag 3 (0x8L): viewModel.showGst true
        flag 4 (0x10L): viewModel.show false
        flag 5 (0x20L): viewModel.show true
        flag 6 (0x40L): viewModel.showGst false, checked when flag 5 is set
        flag 7 (0x80L): viewModel.showGst true, checked when flag 5 is set
        flag 8 (0x100L): viewModel.show false
        flag 9 (0x200L): viewModel.show true
        flag 10 (0x400L): viewModel.show false
        flag 11 (0x800L): viewModel.show true
    flag mapping end*/
}
