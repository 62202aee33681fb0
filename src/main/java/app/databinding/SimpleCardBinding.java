/*
 * Typed fields for a card, a divider, an icon and a label, in a layout without variables. The
 * static inflate methods resolve the layout id through inflateInternal, and the subclass created
 * there passes the four views into the protected constructor in the same order as the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class SimpleCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  protected SimpleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, View divider, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static SimpleCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component set on DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only provides layout params; with true, the card is added to
    // root at once.
    return ViewDataBinding.<SimpleCardBinding>inflateInternal(inflater, LayoutIds.simpleCard, root, attachToRoot, component);
  }
}
