package app.rewards.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.s_2;
import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds a full-width RewardsHintTileView in code. tile and onClick are optional and both start
 * null.
 */
public class RewardsAASFEmptyModel extends o_2<RewardsHintTileView> implements s_2<RewardsHintTileView>, RewardsAASFEmptyModelBuilder {
  private RewardsTile.Loyalty.AASF.Empty tile = null;
  private Function1<? super RewardsTile, Unit> onClick = null;

  @Override
  public int A0(int maxSpanSize, int position, int totalSpanCount) {
    return maxSpanSize;
  }

  @Override
  protected int B0() {
    return 0;
  }

  @Override
  public void t0(RewardsHintTileView holder) {
    super.t0(holder);
        holder.setTile(this.tile);
        holder.setOnClick(this.onClick);
  }

  @Override
  public void u0(RewardsHintTileView holder, o_2 previousModel) {
    // A previous model of another class has no fields to compare, so everything is bound again.
    if (!(previousModel instanceof RewardsAASFEmptyModel)) {
      t0(holder);
      return;
    }
    RewardsAASFEmptyModel that = (RewardsAASFEmptyModel) previousModel;
    super.t0(holder);
    // Only a tile that differs is pushed to the view again.
    if (!(this.tile == null ? that.tile == null : this.tile.equals(that.tile))) {
        holder.setTile(this.tile);
    }
    // onClick is compared by presence only. A different non-null callback is not pushed, which
    // matches equals and hashCode.
    if ((this.onClick == null) != (that.onClick == null)) {
        holder.setOnClick(this.onClick);
    }
  }

  @Override
  public RewardsHintTileView w0(ViewGroup parent) {
    RewardsHintTileView entityView = new RewardsHintTileView(parent.getContext());
    // Params are set here because the view has no layout resource. Width fills the parent, height
    // wraps content.
    entityView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return entityView;
  }

  @Override
  public void t(RewardsHintTileView holder, int position) {
    R0("The model was changed during the bind call.", position);
    holder.bindHint();
  }

  @Override
  public void j0(com.airbnb.epoxy.r_2 viewHolder, RewardsHintTileView holder, int position) {
    R0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RewardsAASFEmptyModel E0(long id) {
    super.E0(id);
    return this;
  }

  @Override
  public RewardsAASFEmptyModel id(CharSequence id) {
    super.F0(id);
    return this;
  }

  @Override
  public RewardsAASFEmptyModel onClick(Function1<? super RewardsTile, Unit> onClick) {
    J0();
    this.onClick = onClick;
    return this;
  }

  @Override
  public RewardsAASFEmptyModel tile(RewardsTile.Loyalty.AASF.Empty tile) {
    J0();
    this.tile = tile;
    return this;
  }

  @Override
  public void Q0(RewardsHintTileView holder) {
    super.Q0(holder);
        // Drops the callback from the view; the tile is left set.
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
    // Two models that differ only in which non-null callback they hold are equal.
    if ((this.onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with super.hashCode() = 1 and both fields null, six multiplications by 31 give
    // 887503681.
    int result = super.hashCode();
    // four slots that always hash to zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (this.tile != null ? this.tile.hashCode() : 0);
    result = 31 * result + (this.onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void r0(com.airbnb.epoxy.k_2 controller) {
    super.r0(controller);
    s0(controller);
  }

  @Override
  public String toString() {
    // Only tile is printed; onClick is left out.
    return "RewardsAASFEmptyViewModel_{"
    + "tile_Empty=" + tile
    + "}"
    + super.toString();
  }

  @Override
  protected int x0() {
    // The view comes from w0 in code, so asking for a layout id always throws.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }
}
