/*
 * Holds a required HomeTile.PicInitHalfTile and an optional click callback for one dashboard tile,
 * and renders them through a PicInitHalfTileView created in code. The tile fills the row unless a
 * span-size override is set. tile() must be called before addTo(), which otherwise throws. Epoxy
 * validates in handlePreBind, pushes the values through bind or the diffing bind, and then
 * handlePostBind calls view.bind(); unbind clears the click handler.
 */
package app.dashboard.tiles;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class HomePicInitHalfViewModel
    extends EpoxyModel<PicInitHalfTileView>
    implements GeneratedModel<PicInitHalfTileView>, PicInitHalfModelBuilder {

/**
 * Sized for two bits, but only bit 0, the tile-set marker, is used.
 */
private final BitSet tileSetFlags = new BitSet(2);
/**
 * Equality, hashing and diff binding look only at whether this is null.
 */
private Function0<Unit> onClick_OnClickListener = null;
@NotNull
private HomeTile.PicInitHalfTile tile;

@Override
protected int getViewType() {
  // A zero view type makes Epoxy assign one per model class.
  return 0;
}

@Override
public int getSpanSize(int totalSpanCount, int position, int itemCount) {
  return totalSpanCount;
}

@Override
public void bind(PicInitHalfTileView view) {
  super.bind(view);
  view.setTile(tile);
  view.setOnClick(onClick_OnClickListener);
}

@Override
public void bind(PicInitHalfTileView view, EpoxyModel previousModel) {
  if (!(previousModel instanceof HomePicInitHalfViewModel)) {
    bind(view);
    return;
  }
  HomePicInitHalfViewModel that = (HomePicInitHalfViewModel) previousModel;
  super.bind(view);
  // A tile equal to the previous one skips setTile; any difference, including to or from null,
  // triggers it.
  if ((tile == null) != (that.tile == null) ||
      (tile != null && !tile.equals(that.tile))) {
    view.setTile(tile);
  }
  // Only presence changes are pushed; two non-null handlers compare as the same.
  if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
    view.setOnClick(onClick_OnClickListener);
  }
}

@Override
public PicInitHalfTileView buildView(ViewGroup parent) {
  PicInitHalfTileView view = new PicInitHalfTileView(parent.getContext());
  view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  return view;
}

@Override
public void handlePostBind(PicInitHalfTileView view, int position) {
  // A setter invoked during bind changes the hash and trips this check before view.bind() runs.
  validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  view.bind();
}

@Override
public void handlePreBind(EpoxyViewHolder holder, PicInitHalfTileView view, int position) {
  validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
}

@Override
public HomePicInitHalfViewModel onClick(
    Function0<Unit> lambda) {
  // Called before the assignment so that a model already added can refuse the change without being
  // altered.
  onMutation();
  this.onClick_OnClickListener = lambda;
  return this;
}

@Override
public HomePicInitHalfViewModel tile(@NotNull HomeTile.PicInitHalfTile tile) {
  if (tile == null) {
    throw new IllegalArgumentException("tile cannot be null");
  }
  this.tileSetFlags.set(0);
  onMutation();
  this.tile = tile;
  return this;
}

@Override
public HomePicInitHalfViewModel id(long id) {
  super.id(id);
  return this;
}

@Override
public HomePicInitHalfViewModel id(CharSequence key) {
  super.id(key);
  return this;
}

@Override
public HomePicInitHalfViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
  super.spanSizeOverride(spanSizeOverride);
  return this;
}

@Override
public void unbind(PicInitHalfTileView view) {
  super.unbind(view);
  // Prevents a recycled view from firing this model's callback.
  view.setOnClick(null);
}

@Override
public boolean equals(Object o) {
  if (o == this) {
    return true;
  }
  if (!(o instanceof HomePicInitHalfViewModel)) {
    return false;
  }
  if (!super.equals(o)) {
    return false;
  }
  HomePicInitHalfViewModel that = (HomePicInitHalfViewModel) o;
  // Matches hashCode below, which also counts only whether a handler is set.
  if (onClick_OnClickListener == null != (that.onClick_OnClickListener == null)) {
    return false;
  }
  if ((tile == null) != (that.tile == null)) {
    return false;
  }
  if (tile != null ? !tile.equals(that.tile) : that.tile != null) {
    return false;
  }
  return true;
}

@Override
public int hashCode() {
  // Example: a base hash of 2, a tile hash of 1 and a callback give 1847042 after the zero steps,
  // then 57258303, then 1775007394.
  int result = super.hashCode();
  // four always-zero terms come before the tile and click terms
  result = 31 * result + 0;
  result = 31 * result + 0;
  result = 31 * result + 0;
  result = 31 * result + 0;
  result = 31 * result + (tile != null ? tile.hashCode() : 0);
  result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
  return result;
}

@Override
public void addTo(EpoxyController controller) {
  super.addTo(controller);
  addWithDebugValidation(controller);
  // The flag check follows the add, so a missing tile() call fails inside addTo.
  if (!tileSetFlags.get(0)) {
    throw new IllegalStateException("A value is required for setTile");
  }
}

@Override
public String toString() {
  return "HomePicInitHalfViewModel_{"
      + "tile_PicInitHalfTile=" + tile
      + "}"
      + super.toString();
}

@Override
protected int getDefaultLayout() {
  throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
}
}
