package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for row_wbc_order_item_read_only, written from the super(...) call of its Impl
 * {@link RowWbcOrderItemReadOnlyBindingImpl}.
 */
public abstract class RowWbcOrderItemReadOnlyBinding extends ViewDataBinding {
  @NonNull
  public final View itemDivider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemFooter;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemDescription;

  protected RowWbcOrderItemReadOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemDivider, ConstraintLayout contentLayout, ImageView itemImage, TextView itemFooter,
      TextView itemSubtitle, TextView itemTitle, TextView itemDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDivider = itemDivider;
    this.contentLayout = contentLayout;
    this.itemImage = itemImage;
    this.itemFooter = itemFooter;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.itemDescription = itemDescription;
  }
}
