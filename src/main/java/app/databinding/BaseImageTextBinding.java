/*
 * Abstract base for a binding over an image and two text views, kept as public final fields. It
 * also holds a DrawerMenuItem view model that subclasses assign; this class declares no setter or
 * getter for it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.drawer.DrawerMenuItem;

public abstract class BaseImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  protected DrawerMenuItem viewModel;

  protected BaseImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }
}
