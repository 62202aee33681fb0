/*
 * Binds an info step screen: the step's background colour becomes the layout's background
 * drawable, and its title goes to the action bar. Of the three variables, only setInfoStep sets a
 * dirty bit (0x4) and requests a rebind; setAction and setViewModel just store their values.
 * invalidateAll sets 0x8, and executeBindings runs its view updates when either bit is present.
 * Views therefore refresh after construction and after each new info step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BackgroundAdapter;
import app.res.ResourceIds;
import app.rewards.TagDrawablesKt;

public class ZalnoViaStepBinding extends ZalnoViaInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes=null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds=new SparseIntArray();
        // Slot 2 is found by this id, slot 1 (the action bar) through the layout's binding tags,
        // and slot 0 is the root, which makes three slots.
        sViewsWithIds.put(ResourceIds.step_info_layout, 2);
    }

    private long mDirtyFlags=-1L;

    public ZalnoViaStepBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private ZalnoViaStepBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                ,(android.widget.LinearLayout) bindings[2]
                ,(com.bp.bpmenz.common.views.ActionBarView) bindings[1]
        );
        // Tags are cleared on layout and actionBar, the two views that executeBindings writes to.
        this.layout.setTag(null);
        this.actionBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 2, 45 and 5 map to action, view model and info step; any other id returns false.
        if (2 == variableId) {
            setAction((com.bp.bpmenz.models.zalnovia.Action) variable);
        }
        else if (45 == variableId) {
            setViewModel((com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel) variable);
        }
        else if (5 == variableId) {
            setInfoStep((com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.InfoStepAttributes) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAction(@Nullable com.bp.bpmenz.models.zalnovia.Action Action) {
        // No dirty bit is set, so a new action alone does not refresh any view.
        this.action = Action;
    }

    @Override
    public void setInfoStep(@Nullable com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.InfoStepAttributes InfoStep) {
        this.infoStep = InfoStep;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel ViewModel) {
        // Like setAction, this stores the model without marking anything dirty.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default: return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags=0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.InfoStepAttributes infoStep = this.infoStep;
        java.lang.String infoStepTitle = null;
        android.graphics.drawable.Drawable infoStepLayoutGetTagDrawable = null;
        java.lang.String infoStepBackgroundColor = null;

        // Mask 0xc is 0x4 | 0x8, so this block runs after setInfoStep or invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null infoStep leaves both colour and title null; those nulls are still passed
                // on below, so the views are reset rather than skipped.
                if (infoStep != null) {
                    // read infoStep.backgroundColor
                    infoStepBackgroundColor = infoStep.getBackgroundColor();
                    // read infoStep.title
                    infoStepTitle = infoStep.getTitle();
                }


                // background drawable built from the step's background colour
                infoStepLayoutGetTagDrawable = TagDrawablesKt.getTagDrawable(infoStepBackgroundColor, getRoot().getContext(), false)
        ;
            }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both views are updated under the same mask, so the background and title always come
            // from the same infoStep.
            BackgroundAdapter.setBackground(this.layout, infoStepLayoutGetTagDrawable);
            com.bp.bpmenz.common.views.ActionBarView.applyTitle(this.actionBar, infoStepTitle);
        }
    }
}
