/*
 * Abstract base for a data-bound reward card that shows a car wash discount. It holds a card, two
 * images, a spacer, two text views and a divider as public fields. The discount is stored by the
 * subclass's setter; this class only reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.rewards.RewardsTile;

public abstract class RewardsDiscountBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View divider;

  /**
   * Assigned by subclass code. It stays null until setDiscount runs, and getDiscount returns it as
   * is.
   */
  protected RewardsTile.Loyalty.CarWash.Discount discount;

  protected RewardsDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView icon, ImageView logo, Space spacer, TextView title,
      TextView subtitle, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.logo = logo;
    this.spacer = spacer;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  public abstract void setDiscount(@Nullable RewardsTile.Loyalty.CarWash.Discount discount);

    @androidx.annotation.Nullable
    public RewardsTile.Loyalty.CarWash.Discount getDiscount() {
        return discount;
    }
}
