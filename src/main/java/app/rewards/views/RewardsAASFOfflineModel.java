/*
 * Epoxy model that shows an offline loyalty tile in a RewardsOfflineTileView across a full grid
 * row. The tile and the click callback come in through the chained setters before the model is
 * added to a controller. bind copies them into the view, and handlePostBind then calls bindTile.
 * When the view last showed another model of this class, bind updates only the tile or callback
 * that differs. equals and hashCode use the same rules, so Epoxy's diff finds a change exactly
 * when the partial bind would push one.
 */
package app.rewards.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RewardsAASFOfflineModel extends EpoxyModel<RewardsOfflineTileView> implements GeneratedModel<RewardsOfflineTileView>, RewardsAASFOfflineModelBuilder {
  private RewardsTile.Loyalty.AASF.Offline tile = null;
  /**
   * Tracked by presence alone: two models that differ only in which non-null callback they hold
   * compare equal and hash alike.
   */
  private Function1<? super RewardsTile, Unit> onClick = null;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spanning every column keeps this tile on a row of its own.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(RewardsOfflineTileView holder) {
    super.bind(holder);
        holder.setTile(this.tile);
        holder.setOnClick(this.onClick);
  }

  @Override
  public void bind(RewardsOfflineTileView holder, EpoxyModel previousModel) {
    // A previous model of another class, or none, cannot be diffed, so the full bind runs instead.
    if (!(previousModel instanceof RewardsAASFOfflineModel)) {
      bind(holder);
      return;
    }
    RewardsAASFOfflineModel that = (RewardsAASFOfflineModel) previousModel;
    super.bind(holder);
    // Null-safe comparison: two null tiles count as equal, so setTile is skipped when both models
    // lack a tile.
    if (!(this.tile == null ? that.tile == null : this.tile.equals(that.tile))) {
        holder.setTile(this.tile);
    }
    // Only a change between null and non-null calls setOnClick; a different non-null callback
    // leaves the earlier one on the view.
    if ((this.onClick == null) != (that.onClick == null)) {
        holder.setOnClick(this.onClick);
    }
  }

  @Override
  public RewardsOfflineTileView buildView(ViewGroup parent) {
    RewardsOfflineTileView entityView = new RewardsOfflineTileView(parent.getContext());
    entityView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return entityView;
  }

  @Override
  public void handlePostBind(RewardsOfflineTileView holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // The view has already received its tile and callback from bind when bindTile runs, and the
    // check before it throws if bind changed the model.
    holder.bindTile();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, RewardsOfflineTileView holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RewardsAASFOfflineModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RewardsAASFOfflineModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RewardsAASFOfflineModel onClick(Function1<? super RewardsTile, Unit> onClick) {
    // Calling onMutation first lets Epoxy refuse the change when this model is already part of a
    // controller's list.
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public RewardsAASFOfflineModel tile(RewardsTile.Loyalty.AASF.Offline tile) {
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public void unbind(RewardsOfflineTileView holder) {
    super.unbind(holder);
        // The callback is dropped when the view is recycled, so taps on it no longer reach this
        // model; the tile stays set.
        holder.setOnClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RewardsAASFOfflineModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RewardsAASFOfflineModel that = (RewardsAASFOfflineModel) o;
    if (!(this.tile == null ? that.tile == null : this.tile.equals(that.tile))) {
      return false;
    }
    if ((this.onClick == null) != (that.onClick == null)) {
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
    // Example: super.hashCode() of 2, a null tile and no callback give 2 × 31^6 = 1775007362,
    // which still fits in an int.
    result = 31 * result + (this.onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "RewardsAASFOfflineViewModel_{"
    + "tile_Offline=" + tile
    + "}"
    + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // There is no layout resource for this view; buildView builds it in code.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }
}
