/*
 * Declares a data-bound layout with a title text view and a frame container, and inflates it from
 * the titleFrame layout. The three-argument inflate adds the default binding component, and both
 * overloads end in inflateInternal. getTitleTest and getTitleFrame return the same views as the
 * public title and container fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public abstract class TitleFrameBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout container;

  protected TitleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
  }

  @NonNull
  public static TitleFrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleFrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The component is passed through untouched alongside the titleFrame layout id.
    return inflateInternal(inflater, AppResourceIds.LayoutIds.titleFrame, root, attachToRoot, component);
  }

    @androidx.annotation.NonNull
    public TextView getTitleTest() {
        return title;
    }

    @androidx.annotation.NonNull
    public FrameLayout getTitleFrame() {
        return container;
    }
}
