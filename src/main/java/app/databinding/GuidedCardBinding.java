/*
 * Abstract data-binding base for a card with a guideline, an image, a title and a subtitle;
 * subclasses supply the views and the binding logic. Both inflate methods go through
 * ViewDataBinding.inflateInternal with the guided card layout, and the shorter one uses
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;

public abstract class GuidedCardBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Views come from the subclass constructor, and the local field count is passed straight to
   * ViewDataBinding.
   */
  protected GuidedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imageView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static GuidedCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToViewGroup) {
    return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuidedCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToViewGroup,
      Object _bindingComponent) {
    // attachToViewGroup is passed on to the inflater, so with true the layout is attached to
    // viewGroup, which must then be non-null.
    return ViewDataBinding.inflateInternal(inflater, StringIds.guidedCardLayout, viewGroup, attachToViewGroup, _bindingComponent);
  }
}
