/*
 * Abstract base for an order detail layout. It holds final references to three guidelines, the
 * root constraint layout, three icons and the text views, plus a protected view model slot. A
 * concrete subclass supplies the views by constructor position and implements setViewModel. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with the order detail layout id, which
 * creates that subclass for the inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;
import transactions.receipt.TransactionDetailsViewModel;

public abstract class OrderDetailBinding extends ViewDataBinding {
  /**
   * Set through the subclass's setViewModel and read back by getViewModel. It stays null until
   * set.
   */
  protected TransactionDetailsViewModel viewModel;

  @NonNull
  public final Guideline orderStart;

  @NonNull
  public final Guideline orderMiddle;

  @NonNull
  public final Guideline orderEnd;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  /**
   * The parameter order differs from the field declaration order, and views are matched only by
   * position. A subclass that swaps two arguments of the same type still compiles but wires the
   * wrong view.
   */
  protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline orderStart, Guideline orderMiddle, Guideline orderEnd,
      ConstraintLayout rootLayout, ImageView iconFirst, ImageView iconSecond,
      ImageView iconThird, TextView titleText, TextView detailText, TextView amountText,
      TextView locationText, TextView infoText, TextView extraText, TextView dateText,
      TextView timeText, TextView statusText, TextView labelText, TextView valueText,
      TextView noteText, TextView footerText) {
    // The local field count is the number of observable objects the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.orderStart = orderStart;
    this.orderMiddle = orderMiddle;
    this.orderEnd = orderEnd;
    this.rootLayout = rootLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.titleText = titleText;
    this.detailText = detailText;
    this.amountText = amountText;
    this.locationText = locationText;
    this.infoText = infoText;
    this.extraText = extraText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.noteText = noteText;
    this.footerText = footerText;
  }

  /**
   * The subclass stores the model and schedules a rebind so the views pick it up.
   */
  public abstract void setViewModel(@Nullable TransactionDetailsViewModel viewModel);

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null, when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. When attachToRoot is true, root must be the
    // ViewGroup the views are added to. When it is false, root only supplies layout parameters.
    return ViewDataBinding.<OrderDetailBinding>inflateInternal(inflater, LayoutIds.order_detail, root, attachToRoot, component);
  }

    @androidx.annotation.Nullable
    public TransactionDetailsViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null if it was never called.
        return viewModel;
    }
}
