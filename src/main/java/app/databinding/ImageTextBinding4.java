/*
 * Abstract data-binding base for a layout with two images and a label, storing the three views and
 * offering inflate overloads. Both overloads end in ViewDataBinding.inflateInternal with the
 * imageText layout id; the shorter one supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ImageTextBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconEnd;

  /**
   * The parameters come as iconStart, iconEnd, labelText. Both images are ImageViews, so passing
   * them the other way round still compiles.
   */
  protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconStart, ImageView iconEnd, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.labelText = labelText;
  }

  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root and attachToRoot are passed through unchanged, so with attachToRoot true the inflated
    // view is added to root.
    return ViewDataBinding.<ImageTextBinding4>inflateInternal(inflater, LayoutIds.imageText, root, attachToRoot, component);
  }
}
