/*
 * Concrete binding for a reward detail screen that fills the ActivityQrDetailBinding fields from a
 * seventeen-slot view array and routes clicks on the root view to a QR code handler. Two
 * variables, a RewardAction and a QrCodeHandler, are stored by their setters; each setter marks
 * its own dirty bit and requests a rebind. executeBindings only attaches the click listener, and
 * only on a full invalidation. The listener reads both variables at click time, so values set
 * later still take effect without another bind.
 */
package app.databinding;

import databinding.ActivityQrDetailBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.res.AppResourceIds;

public class RewardDetailBinding extends ActivityQrDetailBinding implements ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each entry maps a child id to its slot in the array from mapBindings. Slots 0 and 1 have no
    // entry and are cast to ConstraintLayout in the constructor.
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_container, 2);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_header_image, 3);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_card, 4);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_card_image, 5);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_title, 6);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_space, 7);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_group, 8);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_divider, 9);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_code_card, 10);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_code_image, 11);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_start_image, 12);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_end_image, 13);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_bottom_image, 14);
    sViewsWithIds.put(AppResourceIds.ResourceIds.reward_subtitle, 15);
    sViewsWithIds.put(AppResourceIds.ResourceIds.action_bar, 16);
  }

  private final View.OnClickListener mOnClickListener;
  // dirty flags: 0x1 rewardAction, 0x2 qrCodeHandler, 0x4 all bindings
  private long mDirtyFlags = -1L;

  public RewardDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private RewardDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.Space) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[6]
        , (com.bp.bpmenz.common.views.ActionBarView) bindings[16]
        , (android.view.View) bindings[9]
        );
    this.root.setTag(null);
    this.bodyLayout.setTag(null);
    setRootTag(root);
    // One listener instance, created with this binding and 1, is reused for every bind pass;
    // onClick below ignores the position it receives.
    mOnClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Id 2 selects the reward action and id 45 the QR code handler. Any other id is rejected with
    // false, and a value of the wrong type throws ClassCastException at the cast.
    if (2 == variableId) {
      setRewardAction((com.bp.bpmenz.models.rewards.RewardAction) variable);
    }
    else if (45 == variableId) {
      setQrCodeHandler((com.bp.bpmenz.dashboard.rewards.qrcode.QrCodeHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRewardAction(com.bp.bpmenz.models.rewards.RewardAction rewardAction) {
    this.rewardAction = rewardAction;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setQrCodeHandler(com.bp.bpmenz.dashboard.rewards.qrcode.QrCodeHandler qrCodeHandler) {
    this.qrCodeHandler = qrCodeHandler;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public final void onClick(int position, View view) {
    // Fields are copied to locals once, so the handler checked for null is the same one that is
    // called. With no handler the click does nothing, and a null reward action is passed through
    // as is.
    com.bp.bpmenz.dashboard.rewards.qrcode.QrCodeHandler qrCodeHandler = this.qrCodeHandler;
    boolean qrCodeHandlerJavaLangObjectNull = false;
    com.bp.bpmenz.models.rewards.RewardAction rewardAction = this.rewardAction;

    qrCodeHandlerJavaLangObjectNull = (qrCodeHandler) != (null);
    if (qrCodeHandlerJavaLangObjectNull) {
      qrCodeHandler.handleAction(rewardAction);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x4, set by invalidateAll, installs the listener. setRewardAction and
    // setQrCodeHandler set 0x1 and 0x2, which cause no view change here; for example, flags 0x2
    // are cleared to 0 with nothing written.
    if ((dirtyFlags & 0x4L) != 0) {
        this.root.setOnClickListener(mOnClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }
}
