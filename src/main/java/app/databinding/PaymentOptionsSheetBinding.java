/*
 * Binds a payment options bottom sheet's views to a title, a payment status and a flow controller,
 * and routes three view clicks to that controller. Setters store a value, set a dirty bit and
 * request a rebind, and executeBindings later applies the pending bits to the views. Bit 8 means a
 * full refresh that installs the click listeners, bit 2 a new title, and bits 1 and 4 a new model
 * or controller. The click handlers read the stored model and controller at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.res.AppResourceIds.ResourceIds;
import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;
import payment.flow.PaymentFlowController;
import payment.flow.PaymentStatus;

public class PaymentOptionsSheetBinding extends BottomSheetLearnPayInCarSnBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps layout view ids to slots in the 21-entry bindings array that mapBindings fills. Slot 0
     * holds the root layout and slots 1 to 3 hold views located without an entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.sheetBackground, 4);
        sViewsWithIds.put(ResourceIds.sheetTitle, 5);
        sViewsWithIds.put(ResourceIds.sheetScroll, 6);
        sViewsWithIds.put(ResourceIds.firstOptionGroup, 7);
        sViewsWithIds.put(ResourceIds.firstOptionTitle, 8);
        sViewsWithIds.put(ResourceIds.firstOptionDescription, 9);
        sViewsWithIds.put(ResourceIds.firstOptionIcon, 10);
        sViewsWithIds.put(ResourceIds.secondOptionGroup, 11);
        sViewsWithIds.put(ResourceIds.secondOptionTitle, 12);
        sViewsWithIds.put(ResourceIds.secondOptionDescription, 13);
        sViewsWithIds.put(ResourceIds.secondOptionIcon, 14);
        sViewsWithIds.put(ResourceIds.thirdOptionGroup, 15);
        sViewsWithIds.put(ResourceIds.thirdOptionTitle, 16);
        sViewsWithIds.put(ResourceIds.thirdOptionDescription, 17);
        sViewsWithIds.put(ResourceIds.thirdOptionIcon, 18);
        sViewsWithIds.put(ResourceIds.startGuideline, 19);
        sViewsWithIds.put(ResourceIds.endGuideline, 20);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 8
     * before any rebind runs.
     */
    private long dirtyFlags = -1;

    private final View.OnClickListener firstClickListener;

    private final View.OnClickListener secondClickListener;

    private final View.OnClickListener thirdClickListener;

    @NonNull
    private final ConstraintLayout rootLayout;

    public PaymentOptionsSheetBinding(DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, sIncludes, sViewsWithIds));
    }

    private PaymentOptionsSheetBinding(DataBindingComponent component, final View root, final Object[] bindings) {
        // The order of the casts must match the parent constructor's parameters, so a wrong slot
        // index fails with a ClassCastException or binds the wrong view.
        super(component, root, 0, (Button) bindings[2], (Group) bindings[7], (Group) bindings[15], (Group) bindings[11], (Guideline) bindings[19], (ImageView) bindings[3], (ImageView) bindings[10], (ImageView) bindings[18], (ImageView) bindings[14], (Guideline) bindings[20], (ScrollView) bindings[6], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[13], (TextView) bindings[12], (View) bindings[1], (BaseBottomSheetBackgroundView) bindings[4]);
        // Clears the tags that mapBindings used to find these views.
        this.primaryButton.setTag(null);
        this.imageTop.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // The source ids decide the action in onClick: the primary button (2) navigates, the top
        // image (3) dismisses and the action text (1) restarts.
        this.firstClickListener = new ClickHandler(this, 2);
        this.secondClickListener = new ClickHandler(this, 3);
        this.thirdClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending model, title or actions bits are replaced by
            // the single full-refresh bit, which still reapplies the title.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // Returns false for any variable id other than 41, 8 and 45, and the value is then
        // ignored.
        boolean variableSet = true;
        if (41 == variableId) {
            setModel((PaymentStatus) value);
        } else if (8 == variableId) {
            setTitle((String) value);
        } else if (45 == variableId) {
            setActions((PaymentFlowController) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(final String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // The lock makes this OR atomic with the read-and-clear in executeBindings, so the bit
            // cannot be lost.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setModel(final PaymentStatus Model) {
        this.mModel = Model;
        synchronized (this) {
            // Nothing in executeBindings reads bit 1. The model only matters when onClick reads
            // it.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setActions(final PaymentFlowController Actions) {
        this.mActions = Actions;
        synchronized (this) {
            // Like the model bit, bit 4 causes a rebind but changes no view.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        final PaymentFlowController actions;
        final PaymentStatus model;
        switch(sourceId) {
            case 1:
                actions = this.mActions;
                if (actions != null) {
                    actions.restart();
                }
                break;
            // The model may still be null here, and it is passed to navigateTo as it is. Only a
            // null controller skips the call.
            case 2:
                model = this.mModel;
                actions = this.mActions;
                if (actions != null) {
                    actions.navigateTo(model);
                }
                break;
            case 3:
                actions = this.mActions;
                if (actions != null) {
                    actions.dismiss();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags while holding the lock means a setter that runs after this point
            // leaves its bit for the next pass.
            this.dirtyFlags = 0L;
        }
        final String title = this.mTitle;
        // 10 is 2 plus 8. After setTitle the flags are 2, and 2 & 10 = 2, so the text is set.
        // After invalidateAll the flags are 8, and 8 & 10 = 8, so the text is set as well.
        final long titleDirty = dirtyFlags & 10L;
        // Listeners are installed only on a full refresh, not when just the title changes.
        if ((dirtyFlags & 8L) != 0) {
            this.primaryButton.setOnClickListener(this.firstClickListener);
            this.imageTop.setOnClickListener(this.secondClickListener);
            this.actionText.setOnClickListener(this.thirdClickListener);
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, including bits 1 and 4, which change no
            // view.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
