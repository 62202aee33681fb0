package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * A binding class for the single text layout.
 *
 * Bound Layout Fields (Views):
 *   textView
 */
public abstract class SingleTextBinding extends ViewDataBinding {

  // Bound Layout Fields (Views)
  @androidx.annotation.NonNull
  public final android.widget.TextView textView;

  /**
   * Base for the single text layout; it holds only the text view reference.
   */
  protected SingleTextBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Inflates the views in the layout with the default component.
   *
   * @param inflater
   *            The LayoutInflater used to inflate the views.
   * @param root
   *            The ViewGroup to be the parent.
   * @return The new instance.
   */
  @androidx.annotation.NonNull
  public static SingleTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Passes the default component; attachToRoot with a null root is not checked here.
    return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the views in the layout.
   *
   * @param inflater
   *            The LayoutInflater used to inflate the views.
   * @param root
   *            The ViewGroup to be the parent.
   * @return The new instance.
   *
   * @deprecated Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static SingleTextBinding inflateWithComponent(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the layout id mapping to a SingleTextBinding subclass.
    return (SingleTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.singleText, root, attachToRoot, component);
  }


}
