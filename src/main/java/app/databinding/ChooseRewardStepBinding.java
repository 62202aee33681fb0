/*
 * Holds typed references to the views of one inflated layout: two icons, a constraint layout root,
 * an action bar and an InfinityRecyclerView. It also declares two bindable variables whose setters
 * are abstract, so a concrete subclass supplies them. Callers get an instance through inflate,
 * which resolves the layout through StringIds.chooseRewardStep and lets the data-binding runtime
 * build the matching subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.promotions.rewardselect.PositionViewModel;
import app.res.StringIds;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.looppage.InfinityRecyclerView;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes;

public abstract class ChooseRewardStepBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final InfinityRecyclerView rewardList;

  /**
   * Nothing in this class assigns this field, so it stays null until a subclass's setAttributes
   * stores a value; mViewModel below follows the same rule.
   */
  protected ZalnoViaAttributes.ChooseRewardStepAttributes mAttributes;

  protected PositionViewModel mViewModel;

  protected ChooseRewardStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconLeft, ImageView iconRight, ConstraintLayout rootLayout, ActionBarView actionBar,
      InfinityRecyclerView rewardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.rootLayout = rootLayout;
    this.actionBar = actionBar;
    this.rewardList = rewardList;
  }

  @NonNull
  public static ChooseRewardStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the process-wide default component held by DataBindingUtil, so any binding adapters
    // registered there apply to this layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseRewardStepBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attach, so the root comes back detached and gets no layout
    // params from a parent; the cast relies on the runtime mapping this layout id to a
    // ChooseRewardStepBinding subclass.
    return (ChooseRewardStepBinding)ViewDataBinding.inflateInternal(inflater, StringIds.chooseRewardStep, null, false, component);
  }

  public abstract void setAttributes(@Nullable ZalnoViaAttributes.ChooseRewardStepAttributes attributes);

  public abstract void setViewModel(@Nullable PositionViewModel viewModel);
}
