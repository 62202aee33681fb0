/*
 * Declares typed, non-null references to the eight views of a details layout and offers inflate
 * methods that return a binding for it. The constructor forwards the binding setup to
 * ViewDataBinding and stores each view it is given. It declares no bound variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class DetailsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  /**
   * The order of the parameters after _localFieldCount fixes which view lands in which field, so
   * callers must pass them in exactly this sequence.
   */
  protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline endGuideline, ImageView iconImage,
      LinearLayout contentLayout, TextView titleText, TextView subtitleText, TextView valueText,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.detailText = detailText;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which is null when
    // none was set.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit component; the three-argument form routes here with the
   * default one.
   */
  @Deprecated
  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds only while R.layout.customisation_item_view maps to a DetailsBinding subclass.
    // inflateInternal honours attachToParent itself.
    return (DetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.customisation_item_view, parent, attachToParent, component);
  }
}
