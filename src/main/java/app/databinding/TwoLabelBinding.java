/*
 * Declares a data-bound layout of a linear container holding a title and a subtitle text view,
 * created from the twoLabel layout. Subclasses pass the three views to the constructor. The
 * three-argument inflate supplies the default binding component and defers to the four-argument
 * form, which calls inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public abstract class TwoLabelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  protected TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView title, TextView subtitle) {
    // The local field count goes to ViewDataBinding unchanged and sizes the observable fields a
    // subclass can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, AppResourceIds.LayoutIds.twoLabel, root, attachToRoot, component);
  }
}
