/*
 * Binds a car wash layout to a CarWashViewModel. setViewModel or invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads the view model, re-registers
 * observers on its five LiveData values and pushes only the dirty groups of values into the views.
 * When an observed LiveData changes, onFieldChange maps its registration slot (0 to 4) to one
 * dirty bit, so the next pass refreshes just that group. Clicks with ids 1 and 2 arrive through
 * onClick and are forwarded to the current view model, if there is one.
 */
package app.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.models.carwash.CarWashCostEnquiry;
import com.bp.bpmenz.models.carwash.CarWashMenuItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.carwash.CarWashViewModel;
import callback.ClickHandler;
import app.res.ResourceIds;
import app.ui.MarkdownBindings;

public class CarWashMenuBinding extends TileDetailBinding implements ClickHandler.Listener {
  /**
   * No layouts are included through the binding framework; the header in slot 15 is bound by hand
   * in the private constructor instead.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that carry no binding expression to their slots in the array built by
   * mapBindings; slots 15 to 21 are filled this way and the constructor reads them by those
   * indices.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ResourceIds.carWashHeader, 15);
    sViewsWithIds.put(ResourceIds.carWashCard, 16);
    sViewsWithIds.put(ResourceIds.carWashActionBar, 17);
    sViewsWithIds.put(ResourceIds.carWashAnimation, 18);
    sViewsWithIds.put(ResourceIds.carWashHint, 19);
    sViewsWithIds.put(ResourceIds.carWashDividerTop, 20);
    sViewsWithIds.put(ResourceIds.carWashDividerBottom, 21);
  }

  /**
   * The layout root from slot 0, kept only so its tag can be cleared.
   */
  @NonNull
  private final ConstraintLayout constraintRoot;

  /**
   * Taken from slot 13; executeBindings passes it the negated loading value through setVisible.
   */
  @NonNull
  private final LottieAnimationView progressView;

  /**
   * Both click listeners are attached only when bit 0x40 is set, and the constructor's call to
   * invalidateAll makes sure that bit is set on the first pass.
   */
  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  // Bits 0x1..0x10 mark the observed LiveData fields, 0x20 the view model, 0x40 a full rebind
  private long mDirtyFlags = -1L;

  public CarWashMenuBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than OR-ing into them. 0x40 is part of every mask tested in
      // executeBindings, so this one bit refreshes every view group and reattaches the click
      // listeners.
      mDirtyFlags = 64;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The local field id is the slot passed to updateLiveDataRegistration in executeBindings, so
    // each case must stay in step with that slot and with the bit its handler sets.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelIsEnabled((LiveData<Boolean>) object, fieldId);
      }
      case 1: {
        return onChangeViewModelEnquiry((LiveData<CarWashCostEnquiry>) object, fieldId);
      }
      case 2: {
        return onChangeViewModelBoolean((LiveData<java.lang.Boolean>) object, fieldId);
      }
      case 3: {
        return onChangeViewModelText((LiveData<SpannedString>) object, fieldId);
      }
      case 4: {
        return onChangeViewModelTitle((LiveData<String>) object, fieldId);
      }
    }
    // Unknown slots report no change, so no rebind is requested.
    return false;
  }

  private boolean onChangeViewModelIsEnabled(LiveData<Boolean> ViewModelIsEnabled, int fieldId) {
    // Only field id 0 marks the field dirty; any other field id returns false and leaves the flags
    // alone. The same rule holds for the four handlers below.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnquiry(LiveData<CarWashCostEnquiry> ViewModelEnquiry, int fieldId) {
    // Bit 0x2 is tested through mask 0x62, which rewrites the cost enquiry texts and the discount
    // visibility.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBoolean(LiveData<java.lang.Boolean> ViewModelBoolean, int fieldId) {
    // Bit 0x4 is tested through mask 0x64, which reapplies setInvisible to five views.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelText(LiveData<SpannedString> ViewModelText, int fieldId) {
    // Bit 0x8 is tested through mask 0x68, which rewrites the action button's text.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
    // Bit 0x10 is tested through mask 0x70, which rewrites dateText.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object parameters) {
    boolean variableSet = true;
    // 45 is the id under which the view model variable is known; any other id returns false and
    // nothing is stored.
    if (45 == variableId) {
      setViewModel((CarWashViewModel) parameters);
    }
    else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setViewModel(final CarWashViewModel viewModel) {
    // The field is written outside the lock and only bit 0x20 is set under it. 0x20 is inside
    // every data mask, so all five LiveData registrations are redone against the new view model.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    // Tells property observers of this binding that variable 45 changed, before the rebind is
    // scheduled.
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public final void onClick(int callbackId, View callbackArg) {
    switch (callbackId) {
      case 1: {
        // Copies the field into a local so the null check and the call see the same reference;
        // with no view model the click is dropped.
        CarWashViewModel viewModel1 = viewModel;
        if (viewModel1 != null) {
          viewModel1.clearSelection();
        }
        break;
      }
      // Id 2 comes from mCallback2; ids other than 1 and 2 match no case and do nothing.
      case 2: {
        CarWashViewModel viewModel1 = viewModel;
        if (viewModel1 != null) {
          viewModel1.refresh();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock. A change that arrives while the views are being updated
    // sets fresh bits and is picked up by the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    CarWashViewModel viewModel1 = viewModel;
    boolean viewModelNotEnabled;
    java.lang.String viewModelMenuItemName;
    java.lang.String viewModelTitleValue;
    java.lang.String viewModelEnquiryGrossText;
    android.text.SpannedString viewModelTextValue;
    boolean viewModelButtonEnabledValue;
    java.lang.String viewModelEnquiryDiscountLabel;
    boolean viewModelIsEnabledValue;
    boolean viewModelEnquiryHasDiscount;
    // 0x7f covers all seven bits; if none is set, every value keeps its default and no view is
    // touched. Each block below pairs one LiveData bit with 0x60, so a new view model or a full
    // rebind recomputes everything, while a single LiveData change recomputes one group. For
    // example, flags 0x2 enter only the 0x62 block, and the defaults chosen in the other else
    // branches are never applied, because the matching view updates test the same masks.
    if ((dirtyFlags & 0x7fL) != 0) {
      if ((dirtyFlags & 0x61L) != 0) {
        LiveData<Boolean> viewModelIsEnabled;
        if (viewModel1 != null) {
          viewModelIsEnabled = viewModel1.getLoading();
        }
        else {
          viewModelIsEnabled = null;
        }
        // Registers the observer for slot 0, or drops it when the LiveData is null, so later
        // changes to the loading value reach onFieldChange case 0.
        updateLiveDataRegistration(0, viewModelIsEnabled);
        // A null LiveData or a null value unboxes to false, which makes the negated value true.
        // For example, with no view model the action button is disabled and true is passed to
        // setVisible for the progress view and the footer divider.
        viewModelIsEnabledValue = ViewDataBinding.safeUnbox(viewModelIsEnabled != null ? viewModelIsEnabled.getValue() : null);
        viewModelNotEnabled = ViewDataBinding.safeUnbox(!viewModelIsEnabledValue);
      }
      else {
        viewModelIsEnabledValue = false;
        viewModelNotEnabled = false;
      }
      if ((dirtyFlags & 0x62L) != 0) {
        LiveData<CarWashCostEnquiry> viewModelEnquiry;
        if (viewModel1 != null) {
          viewModelEnquiry = viewModel1.getCostEnquiry();
        }
        else {
          viewModelEnquiry = null;
        }
        // Slot 1 ties this LiveData to onFieldChange case 1 and bit 0x2.
        updateLiveDataRegistration(1, viewModelEnquiry);
        CarWashCostEnquiry viewModelEnquiryValue;
        if (viewModelEnquiry != null) {
          viewModelEnquiryValue = viewModelEnquiry.getValue();
        }
        else {
          viewModelEnquiryValue = null;
        }
        // A missing enquiry clears both texts and treats the discount as absent, so false is
        // passed to setVisible for priceText and locationText.
        if (viewModelEnquiryValue != null) {
          viewModelEnquiryGrossText = viewModelEnquiryValue.grossText();
          viewModelEnquiryHasDiscount = viewModelEnquiryValue.hasDiscount();
          viewModelEnquiryDiscountLabel = viewModelEnquiryValue.discountLabel();
        }
        else {
          viewModelEnquiryDiscountLabel = null;
          viewModelEnquiryGrossText = null;
          viewModelEnquiryHasDiscount = false;
        }
      }
      else {
        viewModelEnquiryDiscountLabel = null;
        viewModelEnquiryGrossText = null;
        viewModelEnquiryHasDiscount = false;
      }
      if ((dirtyFlags & 0x64L) != 0) {
        LiveData<Boolean> viewModelButtonEnabled;
        if (viewModel1 != null) {
          viewModelButtonEnabled = viewModel1.getButtonEnabled();
        }
        else {
          viewModelButtonEnabled = null;
        }
        updateLiveDataRegistration(2, viewModelButtonEnabled);
        // A null value counts as false, and that is what setInvisible receives for the five views
        // at mask 0x64.
        viewModelButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.getValue() : null);
      }
      else {
        viewModelButtonEnabledValue = false;
      }
      if ((dirtyFlags & 0x68L) != 0) {
        LiveData<SpannedString> viewModelText;
        if (viewModel1 != null) {
          viewModelText = viewModel1.getDescription();
        }
        else {
          viewModelText = null;
        }
        updateLiveDataRegistration(3, viewModelText);
        if (viewModelText != null) {
          viewModelTextValue = viewModelText.getValue();
        }
        else {
          viewModelTextValue = null;
        }
      }
      else {
        viewModelTextValue = null;
      }
      // The menu item is read directly rather than observed. Its name is refreshed only on a new
      // view model or a full rebind (mask 0x60), so changes made to it in between do not reach the
      // views.
      if ((dirtyFlags & 0x60L) != 0) {
        CarWashMenuItem viewModelMenuItem;
        if (viewModel1 != null) {
          viewModelMenuItem = viewModel1.getMenuItem();
        }
        else {
          viewModelMenuItem = null;
        }
        if (viewModelMenuItem != null) {
          // The same name is later written to both subtitleText and amountText.
          viewModelMenuItemName = viewModelMenuItem.getName();
        }
        else {
          viewModelMenuItemName = null;
        }
      }
      else {
        viewModelMenuItemName = null;
      }
      if ((dirtyFlags & 0x70L) != 0) {
        LiveData<String> viewModelTitle;
        if (viewModel1 != null) {
          viewModelTitle = viewModel1.getErrorMessage();
        }
        else {
          viewModelTitle = null;
        }
        // Slot 4 links the getErrorMessage LiveData to bit 0x10; its value is written into
        // dateText.
        updateLiveDataRegistration(4, viewModelTitle);
        if (viewModelTitle != null) {
          viewModelTitleValue = viewModelTitle.getValue();
        }
        else {
          viewModelTitleValue = null;
        }
      }
      else {
        viewModelTitleValue = null;
      }
    }
    else {
      viewModelButtonEnabledValue = false;
      viewModelEnquiryHasDiscount = false;
      viewModelNotEnabled = false;
      viewModelIsEnabledValue = false;
      viewModelTextValue = null;
      viewModelTitleValue = null;
      viewModelEnquiryGrossText = null;
      viewModelEnquiryDiscountLabel = null;
      viewModelMenuItemName = null;
    }
    // The loading value sets the action button's enabled state directly, while its negation goes
    // to the progress view and the footer divider.
    if ((dirtyFlags & 0x61L) != 0) {
      this.actionButton.setEnabled(viewModelIsEnabledValue);
      MarkdownBindings.setVisible(this.progressView, viewModelNotEnabled);
      MarkdownBindings.setVisible(this.footerDivider, viewModelNotEnabled);
    }
    // Listeners are set only on a full rebind because they do not depend on the view model;
    // onClick reads the view model at click time.
    if ((dirtyFlags & 0x40L) != 0) {
      this.actionButton.setOnClickListener(mCallback1);
      this.spacer.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      TextViewBindingAdapter.setText(this.actionButton, viewModelTextValue);
    }
    // dateText is touched by two groups: setInvisible here, and its text at mask 0x70 below.
    if ((dirtyFlags & 0x64L) != 0) {
      MarkdownBindings.setInvisible(this.detailLeft, viewModelButtonEnabledValue);
      MarkdownBindings.setInvisible(this.iconPrimary, viewModelButtonEnabledValue);
      MarkdownBindings.setInvisible(this.iconSecondary, viewModelButtonEnabledValue);
      MarkdownBindings.setInvisible(this.titleText, viewModelButtonEnabledValue);
      MarkdownBindings.setInvisible(this.dateText, viewModelButtonEnabledValue);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, viewModelMenuItemName);
      TextViewBindingAdapter.setText(this.amountText, viewModelMenuItemName);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      TextViewBindingAdapter.setText(this.dateText, viewModelTitleValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      TextViewBindingAdapter.setText(this.statusText, viewModelEnquiryGrossText);
      TextViewBindingAdapter.setText(this.priceText, viewModelEnquiryDiscountLabel);
      MarkdownBindings.setVisible(this.priceText, viewModelEnquiryHasDiscount);
      MarkdownBindings.setVisible(this.locationText, viewModelEnquiryHasDiscount);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True right after construction (-1L) and after any bit has been set, until executeBindings
      // clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  private CarWashMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 5 as the local field count, one for each LiveData slot used in executeBindings. The
    // other arguments are views picked from the 22-slot array by index, and slot 15 is wrapped in
    // IconLabelBinding only when that view exists.
    super(bindingComponent, root, 5
        , (androidx.cardview.widget.CardView) bindings[16]
        , (android.widget.Button) bindings[14]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[21]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (com.airbnb.lottie.LottieAnimationView) bindings[18]
        , (bindings[15] != null) ? IconLabelBinding.bind((android.view.View) bindings[15]) : null
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[19]
        , (com.bp.bpmenz.common.views.ActionBarView) bindings[17]
        , (android.view.View) bindings[12]
        );


    // Clears the tags on the root and on the views that executeBindings writes to, then setRootTag
    // marks the root for this binding.
    this.actionButton.setTag(null);
    this.detailLeft.setTag(null);
    this.iconPrimary.setTag(null);
    this.iconSecondary.setTag(null);
    this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.progressView = (com.airbnb.lottie.LottieAnimationView) bindings[13];
    this.progressView.setTag(null);
    this.spacer.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.dateText.setTag(null);
    this.statusText.setTag(null);
    this.amountText.setTag(null);
    this.priceText.setTag(null);
    this.locationText.setTag(null);
    this.footerDivider.setTag(null);
    setRootTag(root);

    // mCallback1 goes on the action button and calls clearSelection (confirm) through id 1;
    // mCallback2 goes on the spacer (the payment method row) and calls refresh through id 2.
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    // Sets bit 0x40 so the first pass fills every view and attaches mCallback1 and mCallback2,
    // which must already be assigned by then.
    invalidateAll();
  }

}
