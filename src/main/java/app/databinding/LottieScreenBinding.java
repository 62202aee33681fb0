/*
 * Abstract holder of an animation screen's views and of the busy-time view model a subclass binds.
 * The views are assigned once from a concrete subclass's constructor. The static inflate methods
 * create the concrete binding through the data binding library for LayoutIds.lottieScreen, with no
 * parent and no attaching, so the caller must add the returned root itself. Subclasses implement
 * setViewModel; getViewModel returns the stored model or null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.common.views.ActionBarView;

import app.res.LayoutIds;
import busytime.BusyTimeViewModel;

public abstract class LottieScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final Group group;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Protected so a subclass's setViewModel can assign it; getViewModel reads it back.
   */
  protected BusyTimeViewModel mViewModel;

  protected LottieScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, Group group, LottieAnimationView animationView, ImageView image,
      TextView title, TextView subtitle, TextView detailText, ActionBarView actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.group = group;
    this.animationView = animationView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.detailText = detailText;
    this.actionBar = actionBar;
  }

  public abstract void setViewModel(BusyTimeViewModel viewModel);

  @NonNull
  public static LottieScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; the one-argument overload passes the default instead.
   */
  @Deprecated
  @NonNull
  public static LottieScreenBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // A null parent with attachToRoot false means the root is not added to any view group and gets
    // no layout params from a parent.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.lottieScreen, null, false,
        _bindingComponent);
  }

    @androidx.annotation.Nullable
    public BusyTimeViewModel getViewModel() {
        return mViewModel;
    }
}
