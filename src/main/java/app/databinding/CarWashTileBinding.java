/*
 * Abstract holder of the views of a free car-wash rewards tile, assigned once from whatever a
 * concrete subclass resolves from the layout. It also holds the tile model in a protected field.
 * Subclasses implement setTile to store the model and update the views. getTile returns that
 * field, which stays null while no tile has been stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.models.rewards.RewardsTile;

public abstract class CarWashTileBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView note;

  @NonNull
  public final View divider;

  /**
   * Protected so a subclass's setTile can assign it; getTile reads it back.
   */
  protected RewardsTile.Loyalty.CarWash.Free tile;

  protected CarWashTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView icon, LottieAnimationView animation, ImageView badge, Space spacer,
      TextView title, TextView subtitle, TextView price, TextView note, View divider) {
    // The local field count tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.animation = animation;
    this.badge = badge;
    this.spacer = spacer;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
    this.note = note;
    this.divider = divider;
  }

  /**
   * Each subclass decides how the tile's data reaches these views.
   */
  public abstract void setTile(RewardsTile.Loyalty.CarWash.Free tile);

    @androidx.annotation.Nullable
    public RewardsTile.Loyalty.CarWash.Free getTile() {
        return tile;
    }
}
