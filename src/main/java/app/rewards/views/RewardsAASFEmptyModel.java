/*
 * Epoxy model that shows an empty loyalty tile in a RewardsHintTileView spanning a full grid row.
 * Callers set the tile and the click callback through the chained setters, then add the model to a
 * controller. Epoxy then calls handlePreBind, bind and handlePostBind, so bindHint runs only after
 * both values have reached the view. A rebind from an earlier model of this class pushes only the
 * changed values. equals and hashCode compare the same way as that partial bind, so diffing and
 * rebinding agree.
 */
package app.rewards.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RewardsAASFEmptyModel extends EpoxyModel<RewardsHintTileView> implements GeneratedModel<RewardsHintTileView>, RewardsAASFEmptyModelBuilder {
  private RewardsTile.Loyalty.AASF.Empty tile = null;
  /**
   * Only whether this is null counts in equals, hashCode and the partial bind; which callback it
   * is never affects the model's identity.
   */
  private Function1<? super RewardsTile, Unit> onClick = null;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the tile fill an entire row of a grid.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // The view has no layout resource, so 0 stands here instead of a layout id.
    return 0;
  }

  @Override
  public void bind(RewardsHintTileView holder) {
    super.bind(holder);
        holder.setTile(this.tile);
        holder.setOnClick(this.onClick);
  }

  @Override
  public void bind(RewardsHintTileView holder, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to diff against, so every value is
    // bound.
    if (!(previousModel instanceof RewardsAASFEmptyModel)) {
      bind(holder);
      return;
    }
    RewardsAASFEmptyModel that = (RewardsAASFEmptyModel) previousModel;
    super.bind(holder);
    if (!(this.tile == null ? that.tile == null : this.tile.equals(that.tile))) {
        holder.setTile(this.tile);
    }
    // Swapping one non-null callback for another skips setOnClick, so the view keeps the callback
    // from the earlier bind.
    if ((this.onClick == null) != (that.onClick == null)) {
        holder.setOnClick(this.onClick);
    }
  }

  @Override
  public RewardsHintTileView buildView(ViewGroup parent) {
    RewardsHintTileView entityView = new RewardsHintTileView(parent.getContext());
    entityView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return entityView;
  }

  @Override
  public void handlePostBind(RewardsHintTileView holder, int position) {
    // This throws if bind itself changed the model. The hint is bound only after bind has set the
    // tile and the callback.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    holder.bindHint();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, RewardsHintTileView holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RewardsAASFEmptyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RewardsAASFEmptyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RewardsAASFEmptyModel onClick(Function1<? super RewardsTile, Unit> onClick) {
    // onMutation runs before the assignment, so Epoxy can reject an edit to a model already added
    // to a controller.
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public RewardsAASFEmptyModel tile(RewardsTile.Loyalty.AASF.Empty tile) {
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public void unbind(RewardsHintTileView holder) {
    super.unbind(holder);
        // Clearing the callback stops a recycled view from calling this model's handler; the tile
        // is left as it was.
        holder.setOnClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RewardsAASFEmptyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RewardsAASFEmptyModel that = (RewardsAASFEmptyModel) o;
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
    // For example, with super.hashCode() of 1, a null tile and a callback set, the result is 31^6
    // + 1 = 887503682.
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
    return "RewardsAASFEmptyViewModel_{"
    + "tile_Empty=" + tile
    + "}"
    + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView in code, so asking for a layout id always throws.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }
}
