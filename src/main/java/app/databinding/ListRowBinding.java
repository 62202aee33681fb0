/*
 * Exposes the icon, arrow, containers and texts of a list row layout as typed final fields, with
 * no data variables. Callers create it through inflate, which hands the layout id to
 * inflateInternal; the subclass it produces resolves each view and passes it up through the
 * constructor. The constructor's argument order (icon first, amount last) differs from the field
 * declaration order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  protected ListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView arrow, LinearLayout header, LinearLayout content,
      RelativeLayout row, TextView title, TextView subtitle, TextView amount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.arrow = arrow;
    this.header = header;
    this.content = content;
    this.row = row;
    this.title = title;
    this.subtitle = subtitle;
    this.amount = amount;
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false and a non-null root, the parent only supplies layout params; with
    // true, the row is added to root at once.
    return ViewDataBinding.<ListRowBinding>inflateInternal(inflater, LayoutIds.listRow, root, attachToRoot, component);
  }
}
