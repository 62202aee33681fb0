/*
 * Binds a reward selection step, driven by a PositionViewModel and an attributes object; its views
 * are two arrow images, an action bar and a recycler. Each setter stores its variable, sets a
 * dirty bit and requests a rebind. executeBindings then reads the bits to set the action bar title
 * and, on a full invalidation, to attach the click listeners. Each listener is a ClickHandler that
 * calls onClick with its source id, which swipes the current view model left or right.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.promotions.rewardselect.PositionViewModel;
import app.promotions.rewardselect.SwipeDirection;
import app.res.AppResourceIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes;

public class RewardStepBinding extends ChooseRewardStepBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the recycler is found by id. Slots 0 to 3 come from the views' binding tags, which the
   * constructor clears afterwards.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(AppResourceIds.ResourceIds.rewardRecycler, 4);
  }

  /**
   * Source id 2 in onClick, which swipes RIGHT; executeBindings attaches it to iconRight.
   */
  private final View.OnClickListener backClickListener;

  /**
   * Source id 1 in onClick, which swipes LEFT; executeBindings attaches it to iconLeft.
   */
  private final View.OnClickListener nextClickListener;

  /**
   * Bit 0x1 marks a view model change, 0x2 an attributes change and 0x4 a full invalidation.
   */
  private long dirtyFlags = -1L;

  public RewardStepBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only 0x4 is set, yet it passes both the 0x4 and 0x6 masks, so both the listener step and
      // the title step run.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean s  = true;
    // Unknown ids return false, so the caller learns this layout has no such variable. A value of
    // the wrong type for a known id throws ClassCastException.
    if (45 == variableId) {
      setViewModel((PositionViewModel) variable);
    }
    else if (5 == variableId) {
      setAttributes((ZalnoViaAttributes.ChooseRewardStepAttributes) variable);
    }
    else {
      s = false;
    }
    return s;
  }

  @Override
  public void setAttributes(
      ZalnoViaAttributes.ChooseRewardStepAttributes Attributes) {
    this.mAttributes = Attributes;
    synchronized(this) {
      // Bit 0x2 falls inside the 0x6 mask, so the next executeBindings reloads the action bar
      // title.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setViewModel(PositionViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 matches neither the 0x6 nor the 0x4 mask, so it triggers no binding step; the view
      // model is only read when a click arrives.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // The model is read at click time, so a click before setViewModel, while the model is
        // null, does nothing.
        PositionViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.swipe(SwipeDirection.LEFT);
        }
        break;
      }
      case 2: {
        PositionViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.swipe(SwipeDirection.RIGHT);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ZalnoViaAttributes.ChooseRewardStepAttributes attributes = mAttributes;
    java.lang.String AttributesTitleAttributesNull = null;
    boolean AttributesJavaLangObjectNull = false;

    {

      AttributesJavaLangObjectNull = (attributes) != (null);
    }
    // Example: flags 0x2 give 0x2 & 0x6 = 0x2, so the title is reloaded. Flags 0x1 alone give 0,
    // so it is skipped. A null attributes object leaves the title null.
    if (((dirtyFlags & 0x6L) != 0)) {

      if (AttributesJavaLangObjectNull) {
        AttributesTitleAttributesNull = attributes.getTitle();
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Listeners are attached only on a full invalidation, since they are fixed at construction
      // and never change.
      this.iconLeft.setOnClickListener(this.nextClickListener);
      this.iconRight.setOnClickListener(this.backClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Runs even when attributes are null, handing the action bar a null title.
      ActionBarView.applyTitle(this.actionBar, AttributesTitleAttributesNull);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0x0L) {
        return true;
      }
    }
    return false;
  }

  private RewardStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.bp.bpmenz.common.views.ActionBarView) bindings[1]
        , (com.bp.bpmenz.common.views.looppage.InfinityRecyclerView) bindings[4]
    );
    this.iconLeft.setTag(null);
    this.iconRight.setTag(null);
    this.rootLayout.setTag(null);
    this.actionBar.setTag(null);
    setRootTag(root);
    // Both listeners are created before invalidateAll, so they exist by the time the first
    // executeBindings attaches them.
    this.backClickListener = new ClickHandler(this, 2);
    this.nextClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

}
