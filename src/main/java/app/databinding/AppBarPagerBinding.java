/*
 * Declares the typed view fields and one Boolean variable for a pager screen layout, and leaves
 * the binding logic to a subclass. The protected constructor receives each view already resolved
 * from the inflated tree and stores it in a final field. inflate sends the layout id to
 * inflateInternal with no parent and with attachToRoot false, so the caller adds the returned root
 * to a hierarchy itself. The swipe value sits in mSwipeEnabled, which is set through the abstract
 * setter and read back by getSwipeEnabled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import res.LayoutIds;

import com.bp.bpmenz.common.utils.SegmentButton;
import com.bp.bpmenz.common.views.ActionBarView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarPagerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SegmentButton segmentButton;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * This is null until something assigns it, and getSwipeEnabled returns it unchanged, so callers
   * must handle null.
   */
  protected Boolean mSwipeEnabled;

  protected AppBarPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Barrier barrier, LinearLayout bottomBar, ImageView logo,
      LinearLayout headerContainer, ViewPager2 pager, LinearLayout footerContainer,
      RecyclerView list, ConstraintLayout content, LinearLayout tabContainer,
      SegmentButton segmentButton, TextView titleText, TextView subtitleText, TextView amountText,
      TextView hintText, ActionBarView actionBar) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.barrier = barrier;
    this.bottomBar = bottomBar;
    this.logo = logo;
    this.headerContainer = headerContainer;
    this.pager = pager;
    this.footerContainer = footerContainer;
    this.list = list;
    this.content = content;
    this.tabContainer = tabContainer;
    this.segmentButton = segmentButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.hintText = hintText;
    this.actionBar = actionBar;
  }

  /**
   * The implementation decides which views react to the value and when a rebind is scheduled.
   */
  public abstract void setSwipeEnabled(Boolean swipeEnabled);

  @NonNull
  public static AppBarPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component set on DataBindingUtil, which is null if none was ever
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBarPagerBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent, the root's layout_ attributes from XML have no parent to apply to, so
    // the caller must supply layout params when it attaches the view.
    return ViewDataBinding.<AppBarPagerBinding>inflateInternal(inflater, LayoutIds.appBarPager, null, false, component);
  }

    @androidx.annotation.Nullable
    public Boolean getSwipeEnabled() {
        return mSwipeEnabled;
    }
}
