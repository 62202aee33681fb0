package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

/**
 *  Data binding for the {@link AppResourceIds.LayoutIds#scrollable_details} layout.
 */
public abstract class ScrollableDetailsBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView tickImageView;

  /**
   * The {@code contentLayout} View.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The {@code titleView} View.
   */
  @NonNull
  public final TextView titleView;

  /**
   * The {@code detailsLayout} View.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * The {@code iconOne} View.
   */
  @NonNull
  public final ImageView iconOne;

  /**
   * The {@code iconTwo} View.
   */
  @NonNull
  public final ImageView iconTwo;

  /**
   * The {@code iconThree} View.
   */
  @NonNull
  public final ImageView iconThree;

  /**
   * The {@code buttonLayout} View.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * The {@code scrollView} View.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Binds the provided views.
   *
   * @param bindingComponent the data binding component to use.
   * @param root the root view of the layout.
   * @param localFieldCount the number of fields in the root layout.
   * @param contentLayout the {@code contentLayout} View.
   * @param titleView the {@code titleView} View.
   * @param detailsLayout the {@code detailsLayout} View.
   * @param iconOne the {@code iconOne} View.
   * @param iconTwo the {@code iconTwo} View.
   * @param iconThree the {@code iconThree} View.
   * @param buttonLayout the {@code buttonLayout} View.
   * @param scrollView the {@code scrollView} View.
   */
  protected ScrollableDetailsBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout contentLayout, TextView titleView, ConstraintLayout detailsLayout,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout buttonLayout,
      NestedScrollView scrollView) {
    // The superclass is constructed first; localFieldCount sizes its observable-field tracking.
    super(bindingComponent, root, localFieldCount);
        this.tickImageView = root.findViewById(com.bp.bpmenz.R.id.tickImageView);

    this.contentLayout = contentLayout;

    this.titleView = titleView;

    this.detailsLayout = detailsLayout;

    this.iconOne = iconOne;

    this.iconTwo = iconTwo;

    this.iconThree = iconThree;

    this.buttonLayout = buttonLayout;

    // Fields are final and follow the constructor's argument order, so a concrete subclass must
    // pass views in this exact order.
    this.scrollView = scrollView;
  }

  /**
   * Inflates and binds the layout for use with the default {@code DataBindingComponent}.
   *
   * @param inflater the LayoutInflater to use.
   * @return an instance of the binding for this layout.
   */
  @NonNull
  public static ScrollableDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shares one inflation path with the deprecated overload, using the default component.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds the layout for use with the provided {@code DataBindingComponent}.
   *
   * @param inflater the LayoutInflater to use.
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   * @return an instance of the binding for this layout.
   */
  @Deprecated
  @NonNull
  public static ScrollableDetailsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates without a parent and never attaches, so the caller is responsible for placing the
    // returned root.
    return ViewDataBinding.<ScrollableDetailsBinding>inflateInternal(inflater, AppResourceIds.LayoutIds.scrollable_details, null, false, bindingComponent);
  }
}
