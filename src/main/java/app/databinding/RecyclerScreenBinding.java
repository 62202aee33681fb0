/*
 * Abstract holder of a coffee receipt screen's views, each assigned once from a concrete
 * subclass's constructor: guidelines, the root constraint layout, icons, a list, dividers and text
 * views. The receipt view model sits in a protected field that the subclass's setViewModel assigns
 * and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import transactions.receipt.CoffeeReceiptViewModel;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout layout;

  protected CoffeeReceiptViewModel mViewModel;

  /**
   * Parameter order differs from field declaration order: the end guideline and the layout follow
   * the start guideline directly. Subclasses must pass arguments in this signature's order.
   */
  protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline endGuideline, ConstraintLayout layout, ImageView leftIcon,
      ImageView rightIcon, RecyclerView list, View topDivider, View bottomDivider,
      TextView titleText, TextView subtitleText, TextView detailText, TextView noteText,
      TextView footerText) {
    // The base class gets the root and the observable-field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.layout = layout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.list = list;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.footerText = footerText;
  }

  /**
   * Each subclass decides how the model's data reaches these views.
   */
  public abstract void setViewModel(CoffeeReceiptViewModel viewModel);

  /**
   * Returns null while no view model has been stored.
   */
  public CoffeeReceiptViewModel getViewModel() {
    return mViewModel;
  }
}
