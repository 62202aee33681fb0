/*
 * Keeps the layout, icon and text views of a car-wash stamp tile, together with the empty-state
 * model shown in it. Applying that model is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.StampLayout;
import com.bp.bpmenz.models.rewards.RewardsTile;

public abstract class CarWashStampBinding3 extends ViewDataBinding {
  @NonNull
  public final StampLayout stampLayout;

  @NonNull
  public final ImageView stampIcon;

  @NonNull
  public final TextView stampText;

  /**
   * Null until a subclass stores a value. getEmptyState returns it unchanged, so callers must
   * handle null.
   */
  protected RewardsTile.Loyalty.CarWash.Empty emptyState;

  protected CarWashStampBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      StampLayout stampLayout, ImageView stampIcon, TextView stampText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stampLayout = stampLayout;
    this.stampIcon = stampIcon;
    this.stampText = stampText;
  }

  /**
   * This is abstract, so the subclass decides how the value reaches stampLayout, stampIcon and
   * stampText.
   */
  public abstract void setEmptyState(RewardsTile.Loyalty.CarWash.Empty emptyState);

    @androidx.annotation.Nullable
    public RewardsTile.Loyalty.CarWash.Empty getEmptyState() {
        return emptyState;
    }
}
