/*
 * Binds a favourite-order form layout to one CoffeeOrderModel item. The item's form page title
 * goes to the action bar and its description to the subtitle view, and clicks on the title view
 * are forwarded to the item. setItem and invalidateAll set bits in a shared dirty mask under the
 * instance lock and request a rebind. executeBindings later reads and clears that mask and updates
 * only the views its bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.quavoro.CalnoLorPage;

import androidx.databinding.adapters.TextViewBindingAdapter;
import coffee.CoffeeOrderModel;
import callback.ClickHandler;
import app.res.AppResourceIds;

public class QuavoRoFormBinding extends ActivityTycFavouriteOrderBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the logo and list views are looked up by id here. Slots 0 to 3 are filled by
        // mapBindings without entries in this table, and six slots are requested to cover all of
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.logoView, 4);
        sViewsWithIds.put(AppResourceIds.recyclerView, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback5;

    public QuavoRoFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QuavoRoFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in its parameter order: logo 4, list 5, title 2, subtitle 3,
        // action bar 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ActionBarView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.actionBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 1);
        // Sets only bit 1 (0x2), so the first executeBindings also installs the click listener and
        // the centered title.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 45 is the variable id for item. Any other id is reported as not set.
        if (45 == variableId) {
            setItem((CoffeeOrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(CoffeeOrderModel item) {
        this.item = item;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll. After construction the mask is 0x2 and
            // setItem makes it 0x3, so both view groups update. A later setItem alone gives 0x1,
            // and only the texts update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The field is read at click time, so a click reaches the latest item set. A click before
        // any item is set does nothing.
        CoffeeOrderModel item = this.item;
        if (item != null) {
            item.onFormActionClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setItem made during the view updates
            // sets fresh bits for the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemFormPageDescription = null;
        CalnoLorPage.FavouriteOrderFormPage itemFormPage = null;
        java.lang.String itemFormPageTitle = null;
        coffee.CoffeeOrderModel item = this.item;

        // Either bit refreshes the texts, since a full invalidate must also reapply them. A null
        // item or a null form page leaves both strings null, and null is then written to the
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.formPage
                itemFormPage = (CalnoLorPage.FavouriteOrderFormPage) item.getFormPage();
            }


            if (itemFormPage != null) {
                // read item.formPage.title
                itemFormPageTitle = itemFormPage.getTitle();
                // read item.formPage.description
                itemFormPageDescription = itemFormPage.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, itemFormPageDescription);
            ActionBarView.applyTitle(this.actionBar, itemFormPageTitle);
        }
        // The listener and title centering do not depend on item, so they are applied only on a
        // full invalidate (bit 0x2).
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleView.setOnClickListener(mCallback5);
            ActionBarView.applyCenterTitle(this.actionBar, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
