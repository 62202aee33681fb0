/*
 * Connects the first and second buttons of a gift layout to a GiftChoiceViewModel; it renders no
 * model data. The constructor creates two ClickHandlers, each with this binding as listener and a
 * source id of 1 or 2. executeBindings attaches them to the buttons when bit 2 is set. onClick
 * switches on that source id and reads the current gift at click time, so replacing the gift with
 * setGift needs no new listeners. The dirty mask is the only state shared between these calls, and
 * it is guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.bp.bpmenz.quavoro.gift.GiftChoiceViewModel;
import resources.ViewIds;

public class GiftActionBinding extends GiftBinding implements ClickHandler.Listener {

    /**
     * No included layouts. Slots 3 and 4 come from view ids; slot 0 is the root, and slots 1 and 2
     * are the two buttons.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.giftImageButton, 3);
        sViewsWithIds.put(ViewIds.giftMessageText, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts at -1 until invalidateAll sets 2. Bit 1 marks a new gift and bit 2 marks a full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public GiftActionBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: root, first button, second button, image button and message text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private GiftActionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageButton) bindings[3], (Button) bindings[1], (Button) bindings[2], (TextView) bindings[4]);
        this.firstButton.setTag((Object) null);
        this.secondButton.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        // The listeners must exist before this call, because invalidateAll sets bit 2 and the
        // resulting pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 45 is the gift variable id; any other id returns false.
        if (45 == variableId) {
            setGift((GiftChoiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public void setGift(GiftChoiceViewModel gift) {
        // A new gift sets only bit 1, which executeBindings does not act on. The listeners stay
        // attached and see the new gift through this.gift on the next click.
        this.gift = gift;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Despite its name, this flag only records whether gift is non-null; a click with no gift
        // set does nothing.
        boolean guestCheckoutAvailable = false;
        // Source id 2 (the second button) calls selectFriend. Any id other than 1 or 2 returns
        // without acting.
        if (sourceId != 1) {
            if (sourceId == 2) {
                GiftChoiceViewModel viewModel = this.gift;
                if (viewModel != null) {
                    guestCheckoutAvailable = true;
                }
                if (guestCheckoutAvailable) {
                    viewModel.selectFriend();
                }
            }
            return;
        }
        // Source id 1 (the first button) calls selectAnonymous.
        GiftChoiceViewModel viewModel2 = this.gift;
        if (viewModel2 != null) {
            guestCheckoutAvailable = true;
        }
        if (guestCheckoutAvailable) {
            viewModel2.selectAnonymous();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 2, set by invalidateAll, attaches the listeners; a mask of 1 from setGift alone
        // skips this block.
        if ((dirtyFlags & 2) != 0) {
            this.firstButton.setOnClickListener(this.mCallback1);
            this.secondButton.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
