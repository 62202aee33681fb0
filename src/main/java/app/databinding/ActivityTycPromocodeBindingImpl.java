/*
 * Binds a promo-code screen to a PromoCodeViewModel: the model's code text fills the EditText, and
 * its online LiveData decides whether the scroll view or the frame container is shown. The
 * constructor maps the root view into an 11-slot array, passes the slots to the superclass and
 * invalidates everything so the first pass fills every view. Setters and change callbacks only OR
 * bits into mDirtyFlags under a lock and request a rebind. executeBindings takes and clears those
 * bits, then updates only the views whose inputs changed, and finally runs the included offline
 * row binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.ConnectivityLiveData;
import app.res.AppResourceIds;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.quavoro.promocode.PromoCodeViewModel;

public class ActivityTycPromocodeBindingImpl extends PromoCodeBinding {

  /**
   * The layout at slot 3 (the FrameLayout) includes one "offline" layout, whose binding is stored
   * in slot 4.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(3, new String[] {"offline"}, new int[] {4}, new int[] {AppResourceIds.StringIds.offline});
  }

  /**
   * Maps plain view ids to slots 5 to 10, so mapBindings can find views that have no binding
   * expressions.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResourceIds.ResourceIds.actionBar, 5);
    sViewsWithIds.put(AppResourceIds.ResourceIds.promoContent, 6);
    sViewsWithIds.put(AppResourceIds.ResourceIds.promoImage, 7);
    sViewsWithIds.put(AppResourceIds.ResourceIds.promoTitle, 8);
    sViewsWithIds.put(AppResourceIds.ResourceIds.promoDescription, 9);
    sViewsWithIds.put(AppResourceIds.ResourceIds.promoButton, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // Dirty flags: 0x1 promoRow, 0x2 promoCode.getOnline(), 0x4 promoCode, 0x8 invalidate all,
  // 0x10-0x80 branches on the online value.
  private long mDirtyFlags = -1L;

  public ActivityTycPromocodeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and fills the 11 slots that the private constructor casts by
    // index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityTycPromocodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields: promoRow is field 0 and the online LiveData is
    // field 1, matching onFieldChange.
    super(bindingComponent, root, 2
        , (Button) bindings[10]
        , (TextView) bindings[9]
        , (ScrollView) bindings[1]
        , (TextView) bindings[8]
        , (EditText) bindings[2]
        , (ImageView) bindings[7]
        , (FrameLayout) bindings[3]
        , (LinearLayout) bindings[6]
        , (OfflineItemBinding) bindings[4]
        , (ActionBarView) bindings[5]
        );
    this.scrollView.setTag(null);
    this.codeInput.setTag(null);
    this.container.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers promoRow as local field 0, so its changes reach onChangePromoRow.
    setContainedBinding(promoRow);
    setRootTag(root);
    // Invalidate all the flags to start the bind process. This will cause the whole graph to
    // refresh.
    invalidateAll();
  }

  /**
   * Only fieldId 0 marks this binding dirty; any other id returns false and triggers no rebind.
   */
  private boolean onChangePromoRow(OfflineItemBinding PromoRow, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Runs when the registered online LiveData emits; bit 0x2 makes the next pass re-read the value
   * and recompute both visibilities.
   */
  private boolean onChangeOffline(ConnectivityLiveData Offline, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns instead of ORing. The single bit 0x8 is contained in both masks used in
        // executeBindings (0xe and 0xc), so every view refreshes.
        mDirtyFlags = 0x8L;
    }
    // The included row keeps its own flags, so it has to be invalidated separately.
    promoRow.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work is pending if either this binding or the included row still has dirty flags.
    if (promoRow.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    promoRow.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Variable id 45 is the only one accepted; any other id returns false so the caller knows it
      // was not handled.
      if (45 == variableId) {
          setPromoCode((PromoCodeViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setPromoCode(@Nullable PromoCodeViewModel PromoCode) {
    // Bit 0x4 is in both 0xe and 0xc, so a new model refreshes both the visibilities and the code
    // text.
    this.promoCode = PromoCode;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePromoRow((OfflineItemBinding) object, fieldId);
      case 1 :
        return onChangeOffline((ConnectivityLiveData) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking a copy and clearing under the lock means bits set during the pass remain for the
        // next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String promoCodeCode = null;
    int offlineViewVISIBLEViewGONE = 0;
    LiveData<Boolean> offlineOnline = null;
    int offlineViewGONEViewVISIBLE = 0;
    boolean offlineValue = false;
    PromoCodeViewModel promoCodeVal = promoCode;
    Boolean offlineOnlineGetValue = null;

    if ((dirtyFlags & 0xeL) != 0) {


            // read promoCode != null ? promoCode.getOnline() : null
            offlineOnline = ((promoCodeVal) != (null)) ? promoCodeVal.isOnline() : null;

            // Observes the new LiveData as local field 1 and drops any earlier one; a null model
            // leaves nothing observed.
            updateLiveDataRegistration(1, offlineOnline);


            // With a null model or a null value, safeUnbox yields false, so the screen is treated
            // as offline: scroll view GONE, container VISIBLE.
            if (offlineOnline != null) {
                // read promoCode.getOnline().getValue()
                offlineOnlineGetValue = offlineOnline.getValue();
            }

            // unbox promoCode.getOnline().getValue()
            offlineValue = ViewDataBinding.safeUnbox(offlineOnlineGetValue);
        if((dirtyFlags & 0xeL) != 0) {
            if(offlineValue) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
        }


        // online value ? View.VISIBLE : View.GONE
        offlineViewVISIBLEViewGONE = (offlineValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // online value ? View.GONE : View.VISIBLE
        offlineViewGONEViewVISIBLE = (offlineValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }
    // The mask 0xc leaves out 0x2, so an online change alone does not rewrite the input text.
    if ((dirtyFlags & 0xcL) != 0) {



            // A null model leaves promoCodeCode null, and that null is passed to the EditText.
            if (promoCodeVal != null) {
                // read promoCode.getPromoCode()
                promoCodeCode = promoCodeVal.getPromoCode();
            }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Example: online true gives scroll view VISIBLE and container GONE; the two views always
        // get opposite values.
        this.scrollView.setVisibility(offlineViewVISIBLEViewGONE);
        this.container.setVisibility(offlineViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The adapter compares the value with the current text before setting it, so an unchanged
        // code does not reset the field.
        TextViewBindingAdapter.setText(this.codeInput, promoCodeCode);
    }
    // The included row runs its own pending bindings after this binding's views are updated.
    ViewDataBinding.executeBindingsOn(promoRow);
  }
}
