/*
 * Describes one full-width row that shows an OperatingEdrView, for an Epoxy controller to diff and
 * bind. Unlike an optional tile, the tile here is required: tile() rejects null and records in
 * tileSet that it was called, and addTo throws if it never was. Both bind methods copy tile and
 * handler into the view, the two-argument one only where they differ from the previous model, and
 * showBillboard runs after each bind. Equality and hashing compare the tile by value and the
 * handler by null-ness.
 */
package rewards;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.models.rewards.RewardsTile;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class RewardsEdrOperatingViewModel extends EpoxyModel<OperatingEdrView> implements GeneratedModel<OperatingEdrView>, RewardsEdrOperatingViewModelBuilder {
  // bit 0 records whether setTile was called
  private final BitSet tileSet = new BitSet(2);
  private Function1<? super RewardsTile, Unit> onClick = null;
  /**
   * Null until tile() is called despite the annotation; addTo checks tileSet rather than this
   * field to find out.
   */
  @NotNull
  private RewardsTile.Loyalty.EDR.Operating tile;

  @Override
  public void bind(OperatingEdrView object) {
    super.bind(object);
    object.setTile(tile);
    object.setOnClick(onClick);
  }

  @Override
  public void bind(OperatingEdrView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RewardsEdrOperatingViewModel)) {
      bind(object);
      return;
    }
    RewardsEdrOperatingViewModel that = (RewardsEdrOperatingViewModel) previousModel;
    super.bind(object);
    // The null checks still matter because bind can compare against a model whose tile was never
    // set.
    if ((tile == null) != (that.tile == null) || (tile != null && !(tile.equals(that.tile)))) {
      object.setTile(tile);
    }
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public OperatingEdrView buildView(ViewGroup parent) {
    OperatingEdrView view = new OperatingEdrView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void handlePostBind(OperatingEdrView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // showBillboard runs after every bind, once the view already holds the current tile and
    // handler.
    object.showBillboard();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OperatingEdrView object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RewardsEdrOperatingViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RewardsEdrOperatingViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RewardsEdrOperatingViewModel onClick(Function1<? super RewardsTile, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public RewardsEdrOperatingViewModel tile(@NotNull RewardsTile.Loyalty.EDR.Operating data) {
    // The annotation alone does not stop a null at run time, so it is rejected here before any
    // state changes.
    if (data == null) {
      throw new IllegalArgumentException("tile cannot be null");
    }
    // The bit is set only after the null check passes, so a rejected call leaves the model counted
    // as unset.
    tileSet.set(0);
    onMutation();
    this.tile = data;
    return this;
  }


  @Override
  public void unbind(OperatingEdrView object) {
    super.unbind(object);
    // Drops the handler so a recycled view cannot call back into this model.
    object.setOnClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RewardsEdrOperatingViewModel)) return false;
    if (!super.equals(o)) return false;
    RewardsEdrOperatingViewModel that = (RewardsEdrOperatingViewModel) o;
    // Two different non-null handlers compare equal here, matching the 0-or-1 handler term in
    // hashCode.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    if (tile != null ? !tile.equals(that.tile) : that.tile != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four further slots always contribute 0
    result = 31 * 31 * 31 * 31 * result;
    result = 31 * result + (tile != null ? tile.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model added without a prior tile() call fails with IllegalStateException, after the base
    // registration and debug validation above have run.
    if (!tileSet.get(0)) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }

  @Override
  public String toString() {
    return "RewardsEdrOperatingViewModel_{" +
        "tile_Operating=" + tile +
        "}" + super.toString();
  }
}
