/*
 * Abstract base for a data-bound reward card with a card, an icon and a title. It holds a WBC
 * discount that the subclass's setDiscount stores and getDiscount returns unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.rewards.RewardsTile;

public abstract class RewardsWbcDiscountBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Nothing in this class assigns it, so it reads null until a setter runs.
   */
  protected RewardsTile.Loyalty.WBC.Discount discount;

  protected RewardsWbcDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setDiscount(@Nullable RewardsTile.Loyalty.WBC.Discount discount);

    @androidx.annotation.Nullable
    public RewardsTile.Loyalty.WBC.Discount getDiscount() {
        return discount;
    }
}
