/*
 * Abstract base for a car wash detail layout. It holds final references to a card, an action
 * button, dividers and spacers, two icons, an animation view, an included header binding, the text
 * views and an action bar. It also keeps a protected view model slot. A concrete subclass passes
 * every view by constructor position and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.common.views.ActionBarView;

import app.carwash.CarWashViewModel;

public abstract class TileDetailBinding extends ViewDataBinding {
  /**
   * Stays null until the subclass's setViewModel stores a model.
   */
  protected CarWashViewModel viewModel;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final CardView card;

  /**
   * The header is a binding of an included layout, not a view, so its own views are reached
   * through it.
   */
  @NonNull
  public final IconLabelBinding detailHeader;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View detailLeft;

  @NonNull
  public final View detailLeftDivider;

  @NonNull
  public final View detailRightDivider;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final ImageView iconSecondary;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are assigned by position, and many share a type: several Views and many TextViews. A
   * subclass that swaps two of them still compiles but wires the wrong views.
   */
  protected TileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, Button actionButton, View detailLeft, View detailLeftDivider,
      View detailRightDivider, ImageView iconPrimary, ImageView iconSecondary,
      LottieAnimationView animationView, IconLabelBinding detailHeader, View spacer,
      TextView titleText, TextView subtitleText, TextView priceText, TextView amountText,
      TextView dateText, TextView statusText, TextView locationText, TextView detailText,
      ActionBarView actionBar, View footerDivider) {
    // The local field count tells the parent how many observable objects the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.actionButton = actionButton;
    this.detailLeft = detailLeft;
    this.detailLeftDivider = detailLeftDivider;
    this.detailRightDivider = detailRightDivider;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.animationView = animationView;
    this.detailHeader = detailHeader;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.locationText = locationText;
    this.detailText = detailText;
    this.actionBar = actionBar;
    this.footerDivider = footerDivider;
  }

  /**
   * The subclass stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CarWashViewModel viewModel);
}
