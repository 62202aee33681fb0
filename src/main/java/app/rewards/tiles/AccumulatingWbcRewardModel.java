/*
 * Epoxy model that puts one accumulating WBC rewards tile into an AccumulatingStampView created in
 * code and stretched across the grid. The tile and onClick setters record state, bind copies both
 * onto the view, and the overload taking a previous model copies only what changed. refresh runs
 * after every bind, and unbind drops the callback.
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

public class AccumulatingWbcRewardModel
    extends EpoxyModel<AccumulatingStampView>
    implements GeneratedModel<AccumulatingStampView>, AccumulatingWbcRewardModelBuilder {

  private RewardsTile.Loyalty.WBC.Accumulating tile = null;
  /**
   * Only whether this is set, not which function it is, counts in equals, hashCode and the partial
   * bind.
   */
  private Function1<? super RewardsTile, Unit> onClick = null;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes all columns, e.g. 2 of 2 spans in a two-column grid, so each tile fills its own row.
    return totalSpanCount;
  }

  @Override
  public void bind(AccumulatingStampView viewToBind) {
    super.bind(viewToBind);
    viewToBind.setTile(tile);
    viewToBind.setOnClick(onClick);
  }

  @Override
  public void bind(AccumulatingStampView viewToBind, EpoxyModel previousModel) {
    if (!(previousModel instanceof AccumulatingWbcRewardModel)) {
      bind(viewToBind);
      return;
    }
    AccumulatingWbcRewardModel that = (AccumulatingWbcRewardModel) previousModel;
    super.bind(viewToBind);
    // True when the tiles differ: with a new tile A and a previous tile B where A.equals(B) is
    // false, setTile(A) runs, while two null tiles skip it.
    boolean tileEquals = tile != null ? !tile.equals(that.tile) : that.tile != null;
    if (tileEquals) {
      viewToBind.setTile(tile);
    }
    // Swapping one non-null callback for another does not reach the view here; only a change
    // between set and unset does.
    if ((onClick == null) != (that.onClick == null)) {
      viewToBind.setOnClick(onClick);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // buildView creates the view in code, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created "
        + "programmatically.");
  }

  @Override
  public AccumulatingStampView buildView(ViewGroup withViewGroup) {
    AccumulatingStampView accumulatingStampView = new AccumulatingStampView(withViewGroup.getContext());
    accumulatingStampView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return accumulatingStampView;
  }

  @Override
  public void handlePostBind(AccumulatingStampView accumulatingStampView, int deprecationCode) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", deprecationCode);
    // refresh comes only after bind has set both the tile and the callback.
    accumulatingStampView.refresh();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder hr, AccumulatingStampView accumulatingStampView, int deprecationCode) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", deprecationCode);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public AccumulatingWbcRewardModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AccumulatingWbcRewardModel id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public AccumulatingWbcRewardModel tile(RewardsTile.Loyalty.WBC.Accumulating tile) {
    // onMutation precedes the assignment so Epoxy can reject changes to a model already added to a
    // controller.
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public AccumulatingWbcRewardModel onClick(Function1<? super RewardsTile, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public void unbind(AccumulatingStampView accumulatingStampView) {
    super.unbind(accumulatingStampView);
    // Keeps a recycled view from calling this model's callback.
    accumulatingStampView.setOnClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AccumulatingWbcRewardModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AccumulatingWbcRewardModel that = (AccumulatingWbcRewardModel) o;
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
    // Adds 1 for any set callback, matching equals, which also compares callbacks only by
    // presence.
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
    return "RewardsWBCAccumulatingViewModel_{"
        + "tile_Accumulating=" + tile
        + "}"
        + super.toString();
  }
}
