/*
 * Abstract binding for a header with a logo, a container layout and title and subtitle texts.
 * Views are supplied through the constructor. The static inflate methods create the header layout
 * and can optionally attach it to a given parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

abstract public class LogoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  protected LogoHeaderBinding(Object bindingComponent, View root, int localFieldCount, ImageView
      logo, LinearLayout container, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.logo = logo;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static LogoHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root and attachToRoot are passed unchanged, so the layout is attached only when attachToRoot
    // is true.
    return inflateInternal(inflater, AppResourceIds.StringIds.logoHeaderLayout, root, attachToRoot, component);
  }
}
