/*
 * Binds a gift confirmation screen to a GiftAnonConfirmationViewModel. setViewModel stores the
 * model and flags a rebind, executeBindings copies the model's gift message and page header into
 * two text views, and a confirm click is routed through onClick to continueClicked. Two dirty bits
 * are kept: 0x1 for a new view model and 0x2 for a full invalidation, and only 0x2 attaches the
 * click listener.
 */
package app.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.quavoro.CalnoLorPage;
import com.bp.bpmenz.quavoro.gift.anon.GiftAnonConfirmationViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.AppResourceIds;
import callback.ClickHandler;

public class GiftConfirmationBinding extends GiftActionsBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Places the image button in slot 4 of the five-slot array that the private constructor
        // reads.
        viewIds.put(AppResourceIds.ResourceIds.giftImageButton, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final TextView titleView;

    public GiftConfirmationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private GiftConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[4]
                , (Button) bindings[3]
                , (TextView) bindings[1]
        );
        this.confirmButton.setTag(null);
        this.root = ((ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        this.titleView = ((TextView) bindings[2]);
        this.titleView.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
// listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, which executeBindings treats as a full pass: the listener is attached
            // and, because the 0x3 mask includes this bit, both texts are refreshed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 45 is the id this binding uses for its view model, the same value setViewModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (45 == variableId) {
            setViewModel((GiftAnonConfirmationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GiftAnonConfirmationViewModel ViewModel) {
        this.handler = ViewModel;
        synchronized (this) {
            // Ors in 0x1 rather than assigning, so a pending full invalidation (0x2) is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final GiftAnonConfirmationViewModel handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // sourceId and the view are ignored; continueClicked runs only when a view model is set,
        // and the check and the call use the same local copy.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.continueClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so changes made while binding set
            // fresh bits and cause another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final GiftAnonConfirmationViewModel handler = this.handler;
        SpannedString handlerGiftMessage = null;
        CalnoLorPage.GiftConfirmationFormPage handlerPage = null;
        java.lang.CharSequence handlerPageHeader = null;

        // With no view model, or with a model whose page is null, the matching text stays null
        // when it is set below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                handlerGiftMessage = handler.getGiftMessage();
                handlerPage = handler.getPage();
            }
            if (handlerPage != null) {
                handlerPageHeader = handlerPage.getHeader();
            }
        }

        // Example: after the first bind, setViewModel leaves the flags at 0x1, so the texts
        // refresh but the listener is not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title view receives the gift message, and the message text receives the page
            // header.
            TextViewBindingAdapter.setText(this.titleView, handlerGiftMessage);
            TextViewBindingAdapter.setText(this.messageText, handlerPageHeader);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    private final View.OnClickListener mCallback1;
}
