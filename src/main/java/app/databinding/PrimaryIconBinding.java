/*
 * Abstract binding for the primary icon layout: two image views and a label, with no bound
 * variables. A subclass receives the views by constructor position. The inflate overloads resolve
 * the component and hand the primary icon layout id to inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class PrimaryIconBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  /**
   * The arguments come in image, image, label order, which is not the field order. Callers must
   * follow the parameter order.
   */
  protected PrimaryIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView primaryImage, ImageView secondaryImage, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.label = label;
  }

  @NonNull
  public static PrimaryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default data binding component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrimaryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the binding for the inflated primary icon layout. attachToRoot decides whether the
    // views are added to root.
    return ViewDataBinding.<PrimaryIconBinding>inflateInternal(inflater, LayoutIds.primary_icon, root, attachToRoot, component);
  }
}
