/*
 * Epoxy model that renders one empty WBC rewards tile through an EmptyStampView made in code
 * rather than from a layout. Its tile and callback are set through chained setters before the
 * model is added, then copied onto the view at bind time. equals and hashCode compare them, and
 * the callback counts only by whether it is set.
 */
package app.rewards.tiles;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EmptyWbcRewardModel
    extends EpoxyModel<EmptyStampView>
    implements GeneratedModel<EmptyStampView>, EmptyWbcRewardModelBuilder {

  /**
   * May stay null, and bind hands the view whatever value is stored.
   */
  private RewardsTile.Loyalty.WBC.Empty tile = null;
  private Function1<? super RewardsTile, Unit> onClick = null;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full span, e.g. 3 of 3 columns, so the tile covers the grid width.
    return totalSpanCount;
  }

  @Override
  public void bind(EmptyStampView viewToBind) {
    super.bind(viewToBind);
    viewToBind.setTile(tile);
    viewToBind.setOnClick(onClick);
  }

  @Override
  public void bind(EmptyStampView viewToBind, EpoxyModel previousModel) {
    if (!(previousModel instanceof EmptyWbcRewardModel)) {
      bind(viewToBind);
      return;
    }
    EmptyWbcRewardModel that = (EmptyWbcRewardModel) previousModel;
    super.bind(viewToBind);
    // True only when the new tile differs from the previous one; with both tiles null or equal,
    // setTile is skipped and the view keeps its current tile.
    boolean tileEquals = tile != null ? !tile.equals(that.tile) : that.tile != null;
    if (tileEquals) {
      viewToBind.setTile(tile);
    }
    // Only a change from null to set, or back, re-sends the callback; a different non-null one is
    // not applied.
    if ((onClick == null) != (that.onClick == null)) {
      viewToBind.setOnClick(onClick);
    }
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created "
        + "programmatically.");
  }

  @Override
  public EmptyStampView buildView(ViewGroup withViewGroup) {
    EmptyStampView emptyStampView = new EmptyStampView(withViewGroup.getContext());
    // Full parent width and a height sized to content, since no layout file supplies them.
    emptyStampView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return emptyStampView;
  }

  @Override
  public void handlePostBind(EmptyStampView emptyStampView, int deprecationCode) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", deprecationCode);
    emptyStampView.refresh();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder hr, EmptyStampView emptyStampView, int deprecationCode) {
    // Compares the model's state just before binding with its state when it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", deprecationCode);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public EmptyWbcRewardModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EmptyWbcRewardModel id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public EmptyWbcRewardModel tile(RewardsTile.Loyalty.WBC.Empty tile) {
    // onMutation comes first so Epoxy can catch changes made after the model was added.
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public EmptyWbcRewardModel onClick(Function1<? super RewardsTile, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public void unbind(EmptyStampView emptyStampView) {
    super.unbind(emptyStampView);
    // A reused view drops the callback left by this model.
    emptyStampView.setOnClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EmptyWbcRewardModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EmptyWbcRewardModel that = (EmptyWbcRewardModel) o;

    // Tiles are compared with equals, and two null tiles count as equal.
    if (tile != null ? !tile.equals(that.tile) : that.tile != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four empty slots, each contributing 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (tile != null ? tile.hashCode() : 0);
    // Contributes 1 or 0 by presence, so hashCode agrees with the presence-only callback check in
    // equals.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "RewardsWBCEmptyViewModel_{"
        + "tile_Empty=" + tile
        + "}"
        + super.toString();
  }
}
