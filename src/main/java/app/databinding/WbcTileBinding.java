/*
 * Abstract holder of a free-reward loyalty tile's card, animation, icon and text views, plus the
 * tile model that a subclass's setTile stores in a protected field. getTile returns that field,
 * which is null while no tile has been stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.models.rewards.RewardsTile;

public abstract class WbcTileBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView note;

  protected RewardsTile.Loyalty.WBC.Free tile;

  protected WbcTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, LottieAnimationView animation, ImageView icon, TextView title,
      TextView subtitle, TextView note) {
    // View references are final and assigned once; the tile is left for setTile to fill.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.animation = animation;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.note = note;
  }

  /**
   * Each subclass decides which views show the tile's data.
   */
  public abstract void setTile(RewardsTile.Loyalty.WBC.Free tile);

    @androidx.annotation.Nullable
    public RewardsTile.Loyalty.WBC.Free getTile() {
        return tile;
    }
}
