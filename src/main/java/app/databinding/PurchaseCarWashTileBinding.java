/*
 * Abstract data-binding base for the purchase car wash tile layout. It holds the card, guideline,
 * animation view and two text views, plus a protected attributes variable for subclasses. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with the purchase_car_wash_tile layout
 * id, which creates the binding class for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.models.dashboard.TileAttributes;

public abstract class PurchaseCarWashTileBinding extends ViewDataBinding {

  @NonNull public final CardView cardView;
  @NonNull public final Guideline guideline;
  @NonNull public final LottieAnimationView animationView;
  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleText;
  protected TileAttributes.PurchaseCarWashAttributes attributes;

  protected PurchaseCarWashTileBinding(Object _bindingComponent, View root, int localFieldCount,
      CardView cardView, Guideline guideline, LottieAnimationView animationView, TextView titleText,
      TextView subtitleText) {
    // localFieldCount is forwarded unchanged, so the subclass decides how many observable fields
    // are tracked.
    super(_bindingComponent, root, localFieldCount);
    this.cardView = cardView;
    this.guideline = guideline;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static PurchaseCarWashTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PurchaseCarWashTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the layout's binding class extends this type; otherwise it throws
    // ClassCastException.
    return ((PurchaseCarWashTileBinding)ViewDataBinding.inflateInternal(inflater, app.res.LayoutIds.purchase_car_wash_tile, root, attachToRoot, component));
  }
}
