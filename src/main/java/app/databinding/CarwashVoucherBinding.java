/*
 * Holds typed references to the seventeen views of a voucher purchase screen, plus a slot for a
 * PurchaseCarWashVoucherViewModel, as the base of a data-binding class. Rebinding, dirty tracking
 * and variable handling come from ViewDataBinding and from subclasses. This class only stores the
 * views handed to its constructor and declares setVoucher for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.carwash.voucher.PurchaseCarWashVoucherViewModel;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.GreenlightTextView;

public abstract class CarwashVoucherBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final GreenlightTextView greenlightText;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorMiddle;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView oldPriceText;

  /**
   * Protected so the subclass that implements setVoucher can keep the current view model here.
   * Nothing in this class assigns it, so it stays null until a subclass does.
   */
  protected PurchaseCarWashVoucherViewModel voucher;

  /**
   * The parameter order differs from the field declaration order, and many parameters share a
   * type: three ImageViews, four plain Views and seven TextViews. A caller that swaps two
   * same-typed arguments still compiles but wires the wrong view to a field. _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected CarwashVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View separatorTop, View separatorMiddle, View separatorBottom,
      ImageView iconFirst, ImageView iconSecond, ImageView iconThird, TextView titleText,
      TextView subtitleText, View divider, TextView priceText, TextView oldPriceText,
      GreenlightTextView greenlightText, TextView labelFirst, TextView labelSecond, TextView labelThird,
      ActionBarView actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.separatorTop = separatorTop;
    this.separatorMiddle = separatorMiddle;
    this.separatorBottom = separatorBottom;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.greenlightText = greenlightText;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.actionBar = actionBar;
  }

  /**
   * Has no body here, so what it stores and whether it triggers a rebind depends entirely on the
   * concrete subclass.
   */
  public abstract void setVoucher(PurchaseCarWashVoucherViewModel voucher);
}
