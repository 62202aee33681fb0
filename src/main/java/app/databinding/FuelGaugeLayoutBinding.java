package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResourceIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.GreenlightTextView;
import com.bp.bpmenz.fenbenex.views.FuelGaugeView;

/**
 *  Data binding for the {@link AppResourceIds.LayoutIds#fuel_gauge_layout} layout.
 */
public abstract class FuelGaugeLayoutBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bottomContainerCoffeeViews;

    @androidx.annotation.NonNull
    public final android.widget.Button btnDone;

    @androidx.annotation.NonNull
    public final android.widget.Button btnViewReceipt;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout coffeeViews;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.fenbenex.views.FuelGaugeView ivGauge;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout promotionSpace;

  /**
   * The {@code contentLayout} View.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The {@code detailsLayout} View.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * The {@code detailsGroup} View.
   */
  @NonNull
  public final Group detailsGroup;

  /**
   * The {@code firstButton} View.
   */
  @NonNull
  public final Button firstButton;

  /**
   * The {@code secondButton} View.
   */
  @NonNull
  public final Button secondButton;

  /**
   * The {@code guideline} View.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The {@code secondaryGroup} View.
   */
  @NonNull
  public final Group secondaryGroup;

  /**
   * The {@code icon} View.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The {@code fuelGauge} View.
   */
  @NonNull
  public final FuelGaugeView fuelGauge;

  /**
   * The {@code barrier} View.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The {@code container} View.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * The {@code listView} View.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * The {@code secondListView} View.
   */
  @NonNull
  public final RecyclerView secondListView;

  /**
   * The {@code titleView} View.
   */
  @NonNull
  public final GreenlightTextView titleView;

  /**
   * The {@code titleLabel} View.
   */
  @NonNull
  public final TextView titleLabel;

  /**
   * The {@code subtitleView} View.
   */
  @NonNull
  public final GreenlightTextView subtitleView;

  /**
   * The {@code subtitleLabel} View.
   */
  @NonNull
  public final TextView subtitleLabel;

  /**
   * The {@code valueView} View.
   */
  @NonNull
  public final GreenlightTextView valueView;

  /**
   * The {@code valueLabel} View.
   */
  @NonNull
  public final TextView valueLabel;

  /**
   * The {@code unitLabel} View.
   */
  @NonNull
  public final TextView unitLabel;

  /**
   * The {@code captionLabel} View.
   */
  @NonNull
  public final TextView captionLabel;

  /**
   * The {@code divider} View.
   */
  @NonNull
  public final View divider;

  /**
   * The {@code actionBar} View.
   */
  @NonNull
  public final ActionBarView actionBar;

  /**
   * Binds the provided views.
   *
   * @param bindingComponent the data binding component to use.
   * @param root the root view of the layout.
   * @param localFieldCount the number of fields in the root layout.
   * @param contentLayout the {@code contentLayout} View.
   * @param detailsLayout the {@code detailsLayout} View.
   * @param detailsGroup the {@code detailsGroup} View.
   * @param firstButton the {@code firstButton} View.
   * @param secondButton the {@code secondButton} View.
   * @param guideline the {@code guideline} View.
   * @param secondaryGroup the {@code secondaryGroup} View.
   * @param icon the {@code icon} View.
   * @param fuelGauge the {@code fuelGauge} View.
   * @param barrier the {@code barrier} View.
   * @param container the {@code container} View.
   * @param listView the {@code listView} View.
   * @param secondListView the {@code secondListView} View.
   * @param titleView the {@code titleView} View.
   * @param titleLabel the {@code titleLabel} View.
   * @param subtitleView the {@code subtitleView} View.
   * @param subtitleLabel the {@code subtitleLabel} View.
   * @param valueView the {@code valueView} View.
   * @param valueLabel the {@code valueLabel} View.
   * @param unitLabel the {@code unitLabel} View.
   * @param captionLabel the {@code captionLabel} View.
   * @param divider the {@code divider} View.
   * @param actionBar the {@code actionBar} View.
   */
  protected FuelGaugeLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout detailsLayout, Group detailsGroup,
      Button firstButton, Button secondButton, Guideline guideline, Group secondaryGroup,
      ImageView icon, FuelGaugeView fuelGauge, Barrier barrier, FrameLayout container,
      RecyclerView listView, RecyclerView secondListView, GreenlightTextView titleView,
      TextView titleLabel, GreenlightTextView subtitleView, TextView subtitleLabel,
      GreenlightTextView valueView, TextView valueLabel, TextView unitLabel, TextView captionLabel,
      View divider, ActionBarView actionBar) {
    // The superclass must be constructed before any view field is assigned, and localFieldCount
    // sizes the observable-field slots it tracks.
    super(bindingComponent, root, localFieldCount);
        this.bottomContainerCoffeeViews = root.findViewById(com.bp.bpmenz.R.id.bottomContainerCoffeeViews);
        this.btnDone = root.findViewById(com.bp.bpmenz.R.id.btnDone);
        this.btnViewReceipt = root.findViewById(com.bp.bpmenz.R.id.btnViewReceipt);
        this.coffeeViews = root.findViewById(com.bp.bpmenz.R.id.coffeeViews);
        this.ivGauge = root.findViewById(com.bp.bpmenz.R.id.ivGauge);
        this.promotionSpace = root.findViewById(com.bp.bpmenz.R.id.promotionSpace);

    // Each field is final and assigned exactly once here, so a binding never swaps views after
    // construction.
    this.contentLayout = contentLayout;

    this.detailsLayout = detailsLayout;

    this.detailsGroup = detailsGroup;

    this.firstButton = firstButton;

    this.secondButton = secondButton;

    this.guideline = guideline;

    this.secondaryGroup = secondaryGroup;

    this.icon = icon;

    this.fuelGauge = fuelGauge;

    this.barrier = barrier;

    this.container = container;

    this.listView = listView;

    this.secondListView = secondListView;

    // titleView and titleLabel are separate views of different types and must not be confused when
    // reordering arguments.
    this.titleView = titleView;

    this.titleLabel = titleLabel;

    this.subtitleView = subtitleView;

    this.subtitleLabel = subtitleLabel;

    this.valueView = valueView;

    this.valueLabel = valueLabel;

    this.unitLabel = unitLabel;

    this.captionLabel = captionLabel;

    this.divider = divider;

    // Argument order must match the order the concrete subclass passes its mapped views; a swap of
    // two same-typed views compiles but binds the wrong one.
    this.actionBar = actionBar;
  }

  /**
   * Inflates and binds the layout for use with the default {@code DataBindingComponent}.
   *
   * @param inflater the LayoutInflater to use.
   * @return an instance of the binding for this layout.
   */
  @NonNull
  public static FuelGaugeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates so both entry points share one inflation path; only the component differs.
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
  public static FuelGaugeLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FuelGaugeLayoutBinding>inflateInternal(inflater, AppResourceIds.LayoutIds.fuel_gauge_layout, null, false, bindingComponent);
  }
}
