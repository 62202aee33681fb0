/*
 * Keeps the stamp layout, icon and text of a loyalty stamp tile, together with the WBC empty-state
 * model. Applying that model to the views is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.StampLayout;
import com.bp.bpmenz.models.rewards.RewardsTile;

public abstract class WbcStampBinding3 extends ViewDataBinding {
  @NonNull
  public final StampLayout stampLayout;

  @NonNull
  public final ImageView stampIcon;

  @NonNull
  public final TextView stampText;

  /**
   * Null until a subclass setter stores a value. getEmptyState returns it as is, so callers must
   * handle null.
   */
  protected RewardsTile.Loyalty.WBC.Empty emptyState;

  protected WbcStampBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      StampLayout stampLayout, ImageView stampIcon, TextView stampText) {
    // The base class receives the root and binding component first. The three final view fields
    // are then fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.stampLayout = stampLayout;
    this.stampIcon = stampIcon;
    this.stampText = stampText;
  }

  public abstract void setEmptyState(RewardsTile.Loyalty.WBC.Empty emptyState);

    @androidx.annotation.Nullable
    public RewardsTile.Loyalty.WBC.Empty getEmptyState() {
        return emptyState;
    }
}
