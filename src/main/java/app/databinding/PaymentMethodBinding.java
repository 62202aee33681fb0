/*
 * Binds a transaction details layout to a TransactionDetailsViewModel that is read once per pass
 * rather than observed. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings
 * treats either bit as a reason to re-read every getter. From getShow it chooses VISIBLE or GONE
 * for the detail rows and a matching drawable for iconSecond, then writes the receipt numbers,
 * payment fields, result and unique code into their text views. Because onFieldChange returns
 * false for every input, changes inside the view model appear only after setViewModel or
 * invalidateAll is called again.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.ui.MarkdownBindings;
import app.util.ContextDrawables;
import com.bp.bpmenz.models.account.PaymentMethod;
import transactions.receipt.TransactionDetailsViewModel;

public class PaymentMethodBinding extends OrderDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 15 to 20 hold views with no binding expression; the constructor reads them by these
    // indices.
    sViewsWithIds.put(ResourceIds.transactionGuidelineEnd, 15);
    sViewsWithIds.put(ResourceIds.transactionGuidelineStart, 16);
    sViewsWithIds.put(ResourceIds.transactionGuidelineCenter, 17);
    sViewsWithIds.put(ResourceIds.transactionDetailsLayout, 18);
    sViewsWithIds.put(ResourceIds.transactionLogo, 19);
    sViewsWithIds.put(ResourceIds.transactionTitle, 20);
  }

  /**
   * The layout root from slot 0, kept only so its tag can be cleared.
   */
  @NonNull
  private final ConstraintLayout rootLayout3;

  /**
   * Starts at -1L so hasPendingBindings is true before the first pass; after that, the code in
   * this class stores only 0, 0x1, 0x2 or their combination.
   */
  private long mDirtyFlags = -1L;

  public PaymentMethodBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 falls inside the same 0x3 mask as the view model bit, so both lead to the same
      // complete refresh.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object parameters) {
    boolean variableSet = true;
    // Only variable id 45 is accepted; the cast throws a ClassCastException if an object of
    // another type is passed.
    if (45 == variableId) {
      setViewModel((TransactionDetailsViewModel) parameters);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(final TransactionDetailsViewModel viewModel) {
    // The field is set outside the lock and the dirty bit inside it; notifyPropertyChanged(45)
    // then informs property observers before the rebind is requested.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setViewModel call made during the pass leaves its
      // bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TransactionDetailsViewModel viewModel = this.viewModel;
    android.graphics.drawable.Drawable iconSecondDrawable = null;
    // Computed once from the snapshot; the branch bits OR-ed in below lie outside 0x3 and do not
    // change it.
    long viewModelDirtyFlags = dirtyFlags & 0x3L;
    java.lang.String viewModelResult;
    java.lang.String viewModelSiteReceiptNumber;
    java.lang.String viewModelBpReceiptNumber;
    int viewModelPaymentLabelResId;
    java.lang.String viewModelPaymentMaskedPan;
    int detailsVisibility;
    java.lang.String viewModelUniqueCode;
    java.lang.String viewModelPaymentLabel;
    if (viewModelDirtyFlags != 0) {
      boolean viewModelShow;
      PaymentMethod viewModelPayment;
      // With no view model every text becomes null and show is false, so the detail rows are
      // hidden and iconSecond gets the hidden-details drawable.
      if (viewModel != null) {
        viewModelShow = viewModel.getShow();
        viewModelUniqueCode = viewModel.getUniqueCode();
        viewModelResult = viewModel.getResult();
        viewModelSiteReceiptNumber = viewModel.getSiteReceiptNumber();
        viewModelPayment = viewModel.getPayment();
        viewModelBpReceiptNumber = viewModel.getBpReceiptNumber();
      }
      else {
        viewModelBpReceiptNumber = null;
        viewModelUniqueCode = null;
        viewModelResult = null;
        viewModelSiteReceiptNumber = null;
        viewModelPayment = null;
        viewModelShow = false;
      }
      if (viewModelDirtyFlags != 0) {
        // Records which branch of the visibility and drawable choice was taken
        if (viewModelShow) {
          dirtyFlags = (dirtyFlags | 0x8L) | 0x20L;
        }
        else {
          dirtyFlags = (dirtyFlags | 0x4L) | 0x10L;
        }
      }
      // Example: getShow() returning true gives VISIBLE and the shown-details drawable, while
      // false gives GONE and the hidden-details drawable. iconSecond never has its visibility
      // changed here, only its drawable.
      if (viewModelShow) {
        detailsVisibility = View.VISIBLE;
      }
      else {
        detailsVisibility = View.GONE;
      }
      if (viewModelShow) {
        iconSecondDrawable =
            ContextDrawables.getDrawable(iconSecond.getContext(), DrawableIds.detailsShownIcon);
      }
      else {
        iconSecondDrawable =
            ContextDrawables.getDrawable(iconSecond.getContext(), DrawableIds.detailsHiddenIcon);
      }
      // Without a payment method the label resource id is 0, and that 0 is passed to
      // setImageResource for iconFirst; the name and masked number become null.
      if (viewModelPayment != null) {
        viewModelPaymentLabel = viewModelPayment.getName();
        viewModelPaymentMaskedPan = viewModelPayment.getMaskedPan();
        viewModelPaymentLabelResId = viewModelPayment.getLabelResId();
      }
      else {
        viewModelPaymentLabelResId = 0;
        viewModelPaymentLabel = null;
        viewModelPaymentMaskedPan = null;
      }
    }
    else {
      viewModelBpReceiptNumber = null;
      viewModelPaymentMaskedPan = null;
      viewModelPaymentLabel = null;
      viewModelUniqueCode = null;
      viewModelResult = null;
      viewModelSiteReceiptNumber = null;
      // These defaults are never applied, because the view updates below test the same 0x3 mask
      // that skipped this block.
      detailsVisibility = 0;
      viewModelPaymentLabelResId = 0;
    }
    // Every row view gets the same visibility, so one hidden state removes labels and values
    // together. titleText, amountText, statusText, noteText, labelText and infoText receive only a
    // visibility.
    if ((dirtyFlags & 0x3L) != 0) {
      this.iconFirst.setVisibility(detailsVisibility);
      MarkdownBindings.setImageResource(this.iconFirst, viewModelPaymentLabelResId);

      BindingAdapters.setImageDrawable(this.iconSecond, iconSecondDrawable);

      this.titleText.setVisibility(detailsVisibility);

      // getBpReceiptNumber goes to locationText, the masked number to dateText, the payment name
      // to detailText, the result to footerText, the site receipt number to valueText and the
      // unique code to extraText.
      TextViewBindingAdapter.setText(this.locationText, viewModelBpReceiptNumber);
      this.locationText.setVisibility(detailsVisibility);

      this.amountText.setVisibility(detailsVisibility);
      TextViewBindingAdapter.setText(this.dateText, viewModelPaymentMaskedPan);
      this.dateText.setVisibility(detailsVisibility);

      this.statusText.setVisibility(detailsVisibility);
      TextViewBindingAdapter.setText(this.detailText, viewModelPaymentLabel);
      this.detailText.setVisibility(detailsVisibility);

      this.noteText.setVisibility(detailsVisibility);
      TextViewBindingAdapter.setText(this.footerText, viewModelResult);
      this.footerText.setVisibility(detailsVisibility);

      this.labelText.setVisibility(detailsVisibility);
      TextViewBindingAdapter.setText(this.valueText, viewModelSiteReceiptNumber);
      this.valueText.setVisibility(detailsVisibility);

      this.infoText.setVisibility(detailsVisibility);
      TextViewBindingAdapter.setText(this.extraText, viewModelUniqueCode);
      this.extraText.setVisibility(detailsVisibility);
    }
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

  private PaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because nothing is observed. The views are picked from the 21-slot
    // array by index, and the two guidelines from slots 16 and 15 are passed in that order, not in
    // slot order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );


    // Clears the tags on the root and on each view executeBindings writes to; the views listed in
    // sViewsWithIds are left as they are.
    this.iconFirst.setTag(null);
    this.iconSecond.setTag(null);
    this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout3.setTag(null);
    this.titleText.setTag(null);
    this.locationText.setTag(null);
    this.amountText.setTag(null);
    this.dateText.setTag(null);
    this.statusText.setTag(null);
    this.detailText.setTag(null);
    this.noteText.setTag(null);
    this.footerText.setTag(null);
    this.labelText.setTag(null);
    this.valueText.setTag(null);
    this.infoText.setTag(null);
    this.extraText.setTag(null);
    setRootTag(root);

    // Sets bit 0x2 so the first pass runs the full 0x3 block; if no view model has been set by
    // then, that pass hides the detail rows.
    invalidateAll();
  }

}
