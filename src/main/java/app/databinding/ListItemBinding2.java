package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

/**
 *  Data binding for the {@link AppResourceIds.LayoutIds#list_item} layout.
 */
public abstract class ListItemBinding2 extends ViewDataBinding {
  /**
   * The {@code divider} View.
   */
  @NonNull
  public final View divider;

  /**
   * The {@code contentLayout} View.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The {@code icon} View.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The {@code titleView} View.
   */
  @NonNull
  public final TextView titleView;

  /**
   * The {@code subtitleView} View.
   */
  @NonNull
  public final TextView subtitleView;

  /**
   * The {@code valueView} View.
   */
  @NonNull
  public final TextView valueView;

  /**
   * The {@code unitView} View.
   */
  @NonNull
  public final TextView unitView;

  /**
   * Binds the provided views.
   *
   * @param bindingComponent the data binding component to use.
   * @param root the root view of the layout.
   * @param localFieldCount the number of fields in the root layout.
   * @param divider the {@code divider} View.
   * @param contentLayout the {@code contentLayout} View.
   * @param icon the {@code icon} View.
   * @param titleView the {@code titleView} View.
   * @param subtitleView the {@code subtitleView} View.
   * @param valueView the {@code valueView} View.
   * @param unitView the {@code unitView} View.
   */
  protected ListItemBinding2(Object bindingComponent, View root, int localFieldCount,
      View divider, ConstraintLayout contentLayout, ImageView icon, TextView titleView,
      TextView subtitleView, TextView valueView, TextView unitView) {
    // The superclass must be constructed before the view fields are set.
    super(bindingComponent, root, localFieldCount);

    this.divider = divider;

    this.contentLayout = contentLayout;

    this.icon = icon;

    this.titleView = titleView;

    this.subtitleView = subtitleView;

    this.valueView = valueView;

    // The argument order here is the contract subclasses must follow; several TextView parameters
    // share a type, so a mix-up would not fail to compile.
    this.unitView = unitView;
  }

  /**
   * Inflates and binds the layout for use with the default {@code DataBindingComponent}.
   *
   * @param inflater the LayoutInflater to use.
   * @param root the parent view used for inflating.
   * @param attachToRoot Whether this layout should be attached to the given root for inflating.
   * @return an instance of the binding for this layout.
   */
  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged so list adapters can inflate against a parent
    // without attaching.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds the layout for use with the provided {@code DataBindingComponent}.
   *
   * @param inflater the LayoutInflater to use.
   * @param root the parent view used for inflating.
   * @param attachToRoot Whether this layout should be attached to the given root for inflating.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   * @return an instance of the binding for this layout.
   */
  @Deprecated
  @NonNull
  public static ListItemBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters; with true, the view is added
    // to root.
    return ViewDataBinding.<ListItemBinding2>inflateInternal(inflater, AppResourceIds.LayoutIds.list_item, root, attachToRoot, bindingComponent);
  }
}
