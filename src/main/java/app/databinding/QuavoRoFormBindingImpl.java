/*
 * Binds a form page to a view model. The image and the list come from the static id table, while
 * the action bar and the two text views arrive in slots 1 to 3 through binding tags. setViewModel
 * stores the model, sets bit 1 and asks for a rebind; invalidateAll sets bit 2. When either bit is
 * set, executeBindings reads the model's form page and its data, then writes the description, the
 * subtext and the title to the texts and the action bar. It turns on the centred title only after
 * a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import questionnaire.WhyBpFormView;

public class QuavoRoFormBindingImpl extends RecyclerPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views without bindings are listed, in slots 4 and 5. Slots 1 to 3 hold the
        // bound views and slot 0 the root, six slots in all.
        sViewsWithIds.put(ResourceIds.formImage, 4);
        sViewsWithIds.put(ResourceIds.optionsList, 5);
    }

    public QuavoRoFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 means a full refresh: it rewrites the texts and also reapplies the centred
                // title. Bit 1 from setViewModel only rewrites the texts.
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
        // Only variable id 45 is handled, and it is routed to setViewModel with an unchecked cast.
        // Any other id leaves the binding unchanged and returns false.
        if (45 == variableId) {
            setViewModel((WhyBpFormView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WhyBpFormView ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any bit 2 still pending from invalidateAll. A model set before the
            // first pass therefore does not cancel the centred title.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same id that setVariable accepts.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel call that races with this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WhyBpFormView viewModel = this.viewModel;
        java.lang.String viewModelWhyBpFormPageDescription = null;
        java.lang.String viewModelWhyBpFormPageDataSubtext = null;
        com.bp.bpmenz.models.quavoro.CalnoLorPage.WhyBpFormPage viewModelWhyBpFormPage = null;
        java.lang.String viewModelWhyBpFormPageTitle = null;
        com.bp.bpmenz.models.quavoro.CalnoLorPage.WhyBpFormPage.WhyBpData viewModelWhyBpFormPageData = null;

        // Masked with 3, so either a new model or a full refresh rereads the values. Each read
        // stops at the first null and leaves the later values null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.whyBpFormPage
                    viewModelWhyBpFormPage = viewModel.getWhyBpFormPage();
                }


                if (viewModelWhyBpFormPage != null) {
                    // read viewModel.whyBpFormPage.description
                    viewModelWhyBpFormPageDescription = viewModelWhyBpFormPage.getDescription();
                    // read viewModel.whyBpFormPage.data
                    viewModelWhyBpFormPageData = viewModelWhyBpFormPage.getData();
                    // read viewModel.whyBpFormPage.title
                    viewModelWhyBpFormPageTitle = viewModelWhyBpFormPage.getTitle();
                }


                // Example: a page whose data is null still shows its description and its title,
                // while the subtitle text is set to null.
                if (viewModelWhyBpFormPageData != null) {
                    // read viewModel.whyBpFormPage.data.subtext
                    viewModelWhyBpFormPageDataSubtext = viewModelWhyBpFormPageData.getSubtext();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title text shows the page's description, and the action bar gets the page's
            // title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelWhyBpFormPageDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelWhyBpFormPageDataSubtext);
            com.bp.bpmenz.common.views.ActionBarView.applyTitle(this.actionBar, viewModelWhyBpFormPageTitle);
        }
        // Example: after setViewModel alone, dirtyFlags is 1. Then 1 AND 3 is nonzero, so the
        // texts update, but 1 AND 2 is zero, so the centred title is left as it was.
        if ((dirtyFlags & 0x2L) != 0) {
            com.bp.bpmenz.common.views.ActionBarView.applyCenterTitle(this.actionBar, true);
        }
    }

    private QuavoRoFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.bp.bpmenz.common.views.ActionBarView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These bound views were found through binding tags, which are cleared now that mapping is
        // done.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
