/*
 * Binds a bottom-sheet layout to a payment-method-selection view model and routes two clicks to
 * it. The constructor maps a 12-slot view array, clears tags on the root, cardIcon and divider,
 * and creates two ClickHandler instances with source ids 1 and 2 that call back into onClick.
 * setPaymentViewModel stores the model and sets dirty bit 0, while invalidateAll sets bit 1.
 * executeBindings takes and clears the flags under the lock and attaches the listeners only when
 * bit 1 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

import callback.ClickHandler;

public class BottomSheetPaymentMethodSelectionBindingImpl extends PaymentMethodSelectionBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1 and 2 are absent from this table, so ids here start at slot 3 and end at 11,
        // one below the array size 12.
        sViewsWithIds.put(ResourceIds.backgroundView, 3);
        sViewsWithIds.put(ResourceIds.footerText, 4);
        sViewsWithIds.put(ResourceIds.overlay, 5);
        sViewsWithIds.put(ResourceIds.paymentList, 6);
        sViewsWithIds.put(ResourceIds.sheetContent, 7);
        sViewsWithIds.put(ResourceIds.logoImage, 8);
        sViewsWithIds.put(ResourceIds.subtitleText, 9);
        sViewsWithIds.put(ResourceIds.sheetTitle, 10);
        sViewsWithIds.put(ResourceIds.guideline, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public BottomSheetPaymentMethodSelectionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BottomSheetPaymentMethodSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[5]
        , (com.bp.bpmenz.base.BaseBottomSheetBackgroundView) bindings[3]
        );
        // The cardIcon and divider tags are cleared because both get click listeners in
        // executeBindings.
        this.cardIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces a pending bit 0. executeBindings tests only bit 1, so this
                // still leads to the listeners being attached.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 45: variable id of paymentViewModel
        if (45 == variableId) {
            setPaymentViewModel((com.bp.bpmenz.dashboard.home.paymentmethodselection.PaymentMethodSelectionViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller knows the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentViewModel(com.bp.bpmenz.dashboard.home.paymentmethodselection.PaymentMethodSelectionViewModel PaymentViewModel) {
        this.mPaymentViewModel = PaymentViewModel;
        synchronized(this) {
            // executeBindings does not test bit 0, because the listeners read the model only when
            // a click happens.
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
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads mPaymentViewModel at click time, so a model set after binding is used,
        // and a click does nothing while it is null.
        switch(sourceId) {
            case 1: {
                // paymentViewModel != null
                boolean paymentViewModelJavaLangObjectNull = false;
                // paymentViewModel
                com.bp.bpmenz.dashboard.home.paymentmethodselection.PaymentMethodSelectionViewModel paymentViewModel = mPaymentViewModel;



                paymentViewModelJavaLangObjectNull = (paymentViewModel) != (null);
                if (paymentViewModelJavaLangObjectNull) {




                    // Divider clicks (source id 1) call onCancel.
                    paymentViewModel.onCancel();
                }
                break;
            }
            case 2: {
                // paymentViewModel != null
                boolean paymentViewModelJavaLangObjectNull = false;
                // paymentViewModel
                com.bp.bpmenz.dashboard.home.paymentmethodselection.PaymentMethodSelectionViewModel paymentViewModel = mPaymentViewModel;



                paymentViewModelJavaLangObjectNull = (paymentViewModel) != (null);
                if (paymentViewModelJavaLangObjectNull) {




                    // cardIcon clicks (source id 2) call onDismiss.
                    paymentViewModel.onDismiss();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so bits set during this pass stay
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the constructor the flags equal 0x2, so 0x2 & 0x2 is non-zero and both listeners
        // are set. After only a model change the flags equal 0x1, 0x1 & 0x2 is 0, and the
        // listeners are left as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardIcon.setOnClickListener(mCallback2);
            this.divider.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
