/*
 * Binds a payment method's name and a resource id to a title text and an icon through the
 * data-binding framework. The public constructor maps the root's views into an array, and the
 * private one hands them to the superclass, clears their tags and marks the binding dirty. Setting
 * the payment method, directly or through setVariable, raises a dirty bit and requests a rebind.
 * executeBindings then takes the bits under the object lock and writes the current values to the
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.ResourceIds;

public class PaymentMethodCardBinding extends ItemPaymentMethodSelectedViewBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Puts the payment method image at slot 3 of the bindings array, the slot the private
    // constructor passes first to the superclass.
    sViewsWithIds.put(ResourceIds.paymentMethodImage, 3);
  }
  // views
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public PaymentMethodCardBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PaymentMethodCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.iconTwo.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This flag alone passes the mask test in executeBindings, so the first pass writes the
        // views even if no payment method was ever set.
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
    // Only this one variable id is accepted; any other returns false so the caller knows the value
    // was not taken.
    if (27 == variableId) {
        setPaymentMethod((com.bp.bpmenz.models.account.PaymentMethod) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPaymentMethod(com.bp.bpmenz.models.account.PaymentMethod PaymentMethod) {
    this.mPaymentMethod = PaymentMethod;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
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
        // Reading and clearing the flags in one locked step means bits set by a change during
        // binding are kept for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.bp.bpmenz.models.account.PaymentMethod paymentMethod = mPaymentMethod;
    java.lang.String paymentMethodLabel = null;
    int paymentMethodLabelResId = 0;

    if ((dirtyFlags & 0x3L) != 0) {



            // With no payment method the label stays null and the resource id stays 0, and these
            // defaults are still written to the views below.
            if (paymentMethod != null) {
                // read paymentMethod.label
                paymentMethodLabel = paymentMethod.getName();
                // read paymentMethod.labelResId
                paymentMethodLabelResId = paymentMethod.getLabelResId();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        app.ui.MarkdownBindings.setImageResource(this.iconTwo, paymentMethodLabelResId);
        TextViewBindingAdapter.setText(this.titleText, paymentMethodLabel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): paymentMethod
      flag 1 (0x2L): null
    flag mapping end*/
}
