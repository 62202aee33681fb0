/*
 * Epoxy model that shows an operating loyalty tile in a RewardsOperatingTileView across a full
 * grid row. It carries the tile plus two callbacks: one for taps on the tile, one for taps on a
 * child action. The tile is required. The tile setter rejects null and sets bit 0 of
 * requiredFields, and addTo throws if that bit was never set. bind hands all three values to the
 * view and handlePostBind then calls bindTile. A rebind from an earlier model of this class
 * updates only what differs, by the same rules as equals and hashCode.
 */
package app.rewards.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.dashboard.rewards.RewardsAction;
import com.bp.bpmenz.models.rewards.RewardsTile;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class RewardsAASFOperatingMultipleModel extends EpoxyModel<RewardsOperatingTileView> implements GeneratedModel<RewardsOperatingTileView>, RewardsAASFOperatingMultipleModelBuilder {
  /**
   * Only bit 0 is used. It records that tile() was called, and addTo checks it.
   */
  private final BitSet requiredFields = new BitSet(3);
  /**
   * Stays null until tile() is called. addTo rejects a model in that state, but equals, hashCode
   * and bind still accept a null tile.
   */
  @NotNull
  private RewardsTile.Loyalty.AASF.Operating tile;
  private Function1<? super RewardsTile, Unit> onClick = null;
  /**
   * Receives a RewardsAction rather than a RewardsTile. Like onClick, only its presence counts for
   * equality and the partial bind.
   */
  private Function1<? super RewardsAction, Unit> onChildClick = null;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The total span count makes the tile take a whole grid row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(RewardsOperatingTileView holder) {
    super.bind(holder);
        holder.setTile(this.tile);
        holder.setOnClick(this.onClick);
        holder.setOnChildClick(this.onChildClick);
  }

  @Override
  public void bind(RewardsOperatingTileView holder, EpoxyModel previousModel) {
    // Only a previous model of this class can be diffed; otherwise every value is bound.
    if (!(previousModel instanceof RewardsAASFOperatingMultipleModel)) {
      bind(holder);
      return;
    }
    RewardsAASFOperatingMultipleModel that = (RewardsAASFOperatingMultipleModel) previousModel;
    super.bind(holder);
    // setTile runs only when the tiles differ by equals; two null tiles count as the same.
    if (!(this.tile == null ? that.tile == null : this.tile.equals(that.tile))) {
        holder.setTile(this.tile);
    }
    if ((this.onClick == null) != (that.onClick == null)) {
        holder.setOnClick(this.onClick);
    }
    // As with onClick, a new non-null handler replacing an old one is not pushed, since only
    // null-to-set and set-to-null changes count.
    if ((this.onChildClick == null) != (that.onChildClick == null)) {
        holder.setOnChildClick(this.onChildClick);
    }
  }

  @Override
  public RewardsOperatingTileView buildView(ViewGroup parent) {
    RewardsOperatingTileView entityView = new RewardsOperatingTileView(parent.getContext());
    entityView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return entityView;
  }

  @Override
  public void handlePostBind(RewardsOperatingTileView holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindTile runs after bind has handed over the tile and both callbacks; the check before it
    // throws if bind changed the model.
    holder.bindTile();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, RewardsOperatingTileView holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RewardsAASFOperatingMultipleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RewardsAASFOperatingMultipleModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RewardsAASFOperatingMultipleModel onClick(Function1<? super RewardsTile, Unit> onClick) {
    // onMutation comes before the field changes, so Epoxy can reject edits to a model already
    // added to a controller.
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public RewardsAASFOperatingMultipleModel onChildClick(
      Function1<? super RewardsAction, Unit> onChildClick) {
    onMutation();
    this.onChildClick = onChildClick;
    return this;
  }

  @Override
  public RewardsAASFOperatingMultipleModel tile(
      @NotNull RewardsTile.Loyalty.AASF.Operating tile) {
    // A null tile is refused before any state changes, so requiredFields and the stored tile stay
    // as they were.
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    }
    this.requiredFields.set(0);
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public void unbind(RewardsOperatingTileView holder) {
    super.unbind(holder);
        holder.setOnClick(null);
        // Both callbacks are cleared so a recycled view cannot reach this model's handlers; the
        // tile is not cleared.
        holder.setOnChildClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RewardsAASFOperatingMultipleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RewardsAASFOperatingMultipleModel that = (RewardsAASFOperatingMultipleModel) o;
    if (!(this.tile == null ? that.tile == null : this.tile.equals(that.tile))) {
      return false;
    }
    if ((this.onClick == null) != (that.onClick == null)) {
      return false;
    }
    if ((this.onChildClick == null) != (that.onChildClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always hash to zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (this.tile != null ? this.tile.hashCode() : 0);
    result = 31 * result + (this.onClick != null ? 1 : 0);
    // Example: super.hashCode() of 0, a null tile and both callbacks set give (0 + 1) × 31 + 1 =
    // 32.
    result = 31 * result + (this.onChildClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after super.addTo and addWithDebugValidation. A model whose tile was never set is rejected with
    // IllegalStateException.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }

  @Override
  public String toString() {
    return "RewardsAASFOperatingMultipleViewModel_{"
    + "tile_Operating=" + tile
    + "}"
    + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // The view is created in buildView, so asking for a layout resource always throws.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }
}
