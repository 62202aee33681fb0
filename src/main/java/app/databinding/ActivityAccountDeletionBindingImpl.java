/*
 * Binds the account deletion screen layout to its view model. The constructor maps the layout's
 * views into an eight-slot array, hands them to the superclass, creates two click callbacks with
 * ids 1 and 2, and requests a full rebind. executeBindings then attaches those callbacks to the
 * title text and the confirm button. Clicks come back through onClick, which calls
 * deleteButtonClicked for id 1 and dismiss for id 2 on whatever view model is current. mDirtyFlags
 * is shared between these methods and always read or written under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import callback.ClickHandler;
import com.bp.bpmenz.accountdeletion.AccountDeletionViewModel;
import com.bp.bpmenz.common.views.ActionBarView;

public class ActivityAccountDeletionBindingImpl extends AccountDeletionBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 are not listed here; they hold
     * the root, the confirm button and the title text, whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.actionBar, 3);
        sViewsWithIds.put(ResourceIds.contentLayout, 4);
        sViewsWithIds.put(ResourceIds.descriptionText, 5);
        sViewsWithIds.put(ResourceIds.messageText, 6);
        sViewsWithIds.put(ResourceIds.separator, 7);
    }
    @NonNull
    private final ConstraintLayout root;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind. The field starts with every bit
     * set, so hasPendingBindings is true until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAccountDeletionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array length, giving one slot for each index from 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAccountDeletionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (View) bindings[7]
            , (ActionBarView) bindings[3]
            );
        this.titleText.setTag(null);
        this.confirmButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; executeBindings reads
                // only 0x2.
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
        // Any other id returns false, telling the caller that this binding did not take the
        // variable.
        if (45 == variableId) {
            setViewModel((AccountDeletionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountDeletionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // No binding step reads 0x1. The click handlers read this.viewModel at click time, so
            // a new model takes effect without reattaching listeners.
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing under the lock means a change made while binding sets its flag
            // again and is picked up on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind, for example once after the constructor
        // leaves the flags at 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(mCallback2);
            this.confirmButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                AccountDeletionViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A click that arrives before setViewModel, or after it was given null, does
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.deleteButtonClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                AccountDeletionViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismiss();
                }
                break;
            }
        }
    }
}
