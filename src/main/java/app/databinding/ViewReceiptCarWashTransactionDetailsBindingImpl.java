/*
 * Binds a car wash transaction and a selected flag onto a receipt details layout. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later reads and clears
 * those bits and pushes only the parts that changed. Transaction data fills the logo and five text
 * views, while the selected flag drives the root layout's visibility. Construction maps the
 * inflated view tree once and starts with everything dirty, so the first pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.account.PaymentMethod;
import com.bp.bpmenz.models.carwash.CarWashTransaction;

import app.res.ResourceIds;
import app.ui.MarkdownBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewReceiptCarWashTransactionDetailsBindingImpl extends CarWashReceiptBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 7 to 12 of the bindings array; slot 0 is the root and slots 1 to 6 hold
   * the views found by tag during mapping.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.guideline, 7);
    sViewsWithIds.put(ResourceIds.storeName, 8);
    sViewsWithIds.put(ResourceIds.amountView, 9);
    sViewsWithIds.put(ResourceIds.cardNumberView, 10);
    sViewsWithIds.put(ResourceIds.taxView, 11);
    sViewsWithIds.put(ResourceIds.timeView, 12);
  }

  // 0x1: selected changed, 0x2: transaction changed, 0x4: everything invalidated
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ViewReceiptCarWashTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the size of the bindings array, covering slots 0 through 12.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ViewReceiptCarWashTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells the base class that this binding observes no fields, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (Guideline) bindings[7]
        , (ImageView) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (TextView) bindings[12]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[5]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        );
    // Clearing the tags removes the markers that mapBindings used to locate these views.
    this.logo.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateView.setTag(null);
    this.totalView.setTag(null);
    this.approvalView.setTag(null);
    this.noteView.setTag(null);
    this.footerView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so that the first executeBindings fills all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, because 0x4 alone already matches both the 0x6 and 0x5 masks
        // in executeBindings.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial -1, means a rebind is still owed.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so the caller can tell that the variable does not belong to this
    // layout.
    if (31 == variableId) {
      setSelected((Boolean) variable);
    }
    else
    if (44 == variableId) {
      setTransaction((CarWashTransaction) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelected(Boolean selected) {
    this.selected = selected;
    synchronized(this) {
        // Sets only bit 0x1, so the next pass updates visibility and leaves the text views
        // untouched.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setTransaction(CarWashTransaction transaction) {
    this.transaction = transaction;
    synchronized(this) {
        // Bit 0x2 makes the next pass rewrite the logo and the texts but not the visibility.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and reset under the lock, so a setter running during binding sets fresh
    // bits that cause another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int transactionPaymentMethodLabelResId = 0;
    java.lang.String transactionPaymentMethodMaskedPan = null;
    java.lang.String transactionSummary = null;
    boolean selectedBoolean = false;
    CarWashTransaction transaction = this.transaction;
    java.lang.String transactionPaymentMethodDisplayTotal = null;
    java.lang.String transactionDate = null;
    PaymentMethod transactionPaymentMethod = null;
    java.lang.String transactionFooterText = null;
    java.lang.Boolean selected = this.selected;

    // 0x6 means transaction changed or full invalidation; for example, flags of 0x2 enter here but
    // skip both 0x5 blocks.
    if ((dirtyFlags & 0x6L) != 0) {





            // With a null transaction every string stays null and the label id stays 0, so the
            // views are cleared rather than keeping old values.
            if (transaction != null) {
                // read transaction.getSummary()
                transactionSummary = transaction.getCarWash() != null ? transaction.getCarWash().getName() : null;
                // read transaction.getPaymentMethod()
                transactionPaymentMethod = transaction.getPaymentMethod();
                // read transaction.getDate()
                transactionDate = app.common.DateUtils.INSTANCE.formatTime(transaction.getTime());
                // read transaction.getFooterText()
                transactionFooterText = transaction.getBpReceiptNumber();
            }


            // The total, masked PAN and label id are filled only when a payment method is present;
            // without one they stay null or 0, while date, note and footer are still set.
            if (transactionPaymentMethod != null) {
                // read transaction.getPaymentMethod().getMaskedPan()
                transactionPaymentMethodMaskedPan = transactionPaymentMethod.getMaskedPan();
                // read transaction.getPaymentMethod().getLabelResId()
                transactionPaymentMethodLabelResId = transactionPaymentMethod.getLabelResId();
                // read transaction.getPaymentMethod().getDisplayTotal()
                transactionPaymentMethodDisplayTotal = transaction.formatTotalCost();
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {



            // read ViewDataBinding.safeUnbox(selected)
            selectedBoolean = ViewDataBinding.safeUnbox(selected);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Receives 0 when there is no transaction or no payment method.
        MarkdownBindings.setImageResource(this.logo, transactionPaymentMethodLabelResId);
        TextViewBindingAdapter.setText(this.dateView, transactionDate);
        // totalView gets the display total and cardNumberView gets the masked PAN.
        TextViewBindingAdapter.setText(this.totalView, transactionPaymentMethodDisplayTotal);
        TextViewBindingAdapter.setText(this.cardNumberView, transactionPaymentMethodMaskedPan);
        TextViewBindingAdapter.setText(this.noteView, transactionSummary);
        TextViewBindingAdapter.setText(this.footerView, transactionFooterText);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        MarkdownBindings.setVisible(this.rootLayout, selectedBoolean);
    }
  }
}
