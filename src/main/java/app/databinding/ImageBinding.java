/*
 * Holds the single image view of a small layout; a subclass passes that view in, and the base
 * binding gets the other arguments unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
