/*
 * Abstract data-binding class for a receipt card layout. It exposes a CardView, two ImageViews, a
 * Space, two TextViews and a divider View as public final fields set by the protected constructor.
 * The inflate overloads pass the resource id AppResourceIds.StringIds.receipt_card, the parent and
 * the attach flag to ViewDataBinding.inflateInternal. The three-argument form fills in
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public abstract class ReceiptCardBinding extends ViewDataBinding {

  @NonNull
  public final CardView card;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.ImageView iconSecondary;

  @NonNull
  public final Space spacer;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final View divider;

  protected ReceiptCardBinding(Object component, View view, int localFieldCount,
      CardView card, android.widget.ImageView icon, android.widget.ImageView iconSecondary,
      Space spacer, android.widget.TextView titleText, android.widget.TextView subtitleText, View
      divider) {
    super(component, view, localFieldCount);
    this.card = card;
    this.icon = icon;
    this.iconSecondary = iconSecondary;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public static ReceiptCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToViewGroup) {
    return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReceiptCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup viewGroup, boolean attachToViewGroup, Object component) {
    // When attachToViewGroup is true, the returned binding's root is already added to viewGroup;
    // otherwise the caller must add the root itself.
    return ViewDataBinding.inflateInternal(inflater, AppResourceIds.StringIds.receipt_card, viewGroup, attachToViewGroup, component);
  }
}
