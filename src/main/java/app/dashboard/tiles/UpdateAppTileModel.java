/*
 * Models one full-width dashboard tile for HomeTile.UpdateAppTile with an optional click callback,
 * and builds an UpdateAppTileView in code. The tile must be supplied through tile() before
 * addTo(), which throws otherwise. Setters call onMutation first so that changes after adding can
 * be refused. Binding passes the tile and callback to the view, and handlePostBind then calls
 * view.bind(); unbind clears the callback.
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

public class UpdateAppTileModel
    extends EpoxyModel<UpdateAppTileView>
    implements GeneratedModel<UpdateAppTileView>, UpdateAppTileModelBuilder {

/**
 * Bit 0 records a successful tile() call; no other bit is used.
 */
private final BitSet tileSetFlags = new BitSet(2);
/**
 * Compared only by null-ness wherever models are compared.
 */
private Function0<Unit> onClick_OnClickListener = null;
@NotNull
private HomeTile.UpdateAppTile tile;

@Override
protected int getViewType() {
  return 0;
}

@Override
public int getSpanSize(int totalSpanCount, int position, int itemCount) {
  return totalSpanCount;
}

@Override
public void bind(UpdateAppTileView view) {
  super.bind(view);
  view.setTile(tile);
  view.setOnClick(onClick_OnClickListener);
}

@Override
public void bind(UpdateAppTileView view, EpoxyModel previousModel) {
  if (!(previousModel instanceof UpdateAppTileModel)) {
    bind(view);
    return;
  }
  UpdateAppTileModel that = (UpdateAppTileModel) previousModel;
  super.bind(view);
  // Uses equals, so an unchanged tile does not call setTile again.
  if ((tile == null) != (that.tile == null) ||
      (tile != null && !tile.equals(that.tile))) {
    view.setTile(tile);
  }
  // Two different non-null callbacks count as equal here, so only adding or removing one is
  // pushed.
  if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
    view.setOnClick(onClick_OnClickListener);
  }
}

@Override
public UpdateAppTileView buildView(ViewGroup parent) {
  UpdateAppTileView view = new UpdateAppTileView(parent.getContext());
  view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  return view;
}

@Override
public void handlePostBind(UpdateAppTileView view, int position) {
  // Catches a setter invoked during bind, since it would change the hash recorded when the model
  // was added.
  validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  view.bind();
}

@Override
public void handlePreBind(EpoxyViewHolder holder, UpdateAppTileView view, int position) {
  validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
}

@Override
public UpdateAppTileModel onClick(
    Function0<Unit> lambda) {
  onMutation();
  this.onClick_OnClickListener = lambda;
  return this;
}

@Override
public UpdateAppTileModel tile(@NotNull HomeTile.UpdateAppTile tile) {
  // Checked before the flag and field change, so a null call leaves the model untouched.
  if (tile == null) {
    throw new IllegalArgumentException("tile cannot be null");
  }
  this.tileSetFlags.set(0);
  onMutation();
  this.tile = tile;
  return this;
}

@Override
public UpdateAppTileModel id(long id) {
  super.id(id);
  return this;
}

@Override
public UpdateAppTileModel id(CharSequence key) {
  super.id(key);
  return this;
}

@Override
public UpdateAppTileModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
  super.spanSizeOverride(spanSizeOverride);
  return this;
}

@Override
public void unbind(UpdateAppTileView view) {
  super.unbind(view);
  // Keeps a recycled view from invoking this model's callback.
  view.setOnClick(null);
}

@Override
public boolean equals(Object o) {
  if (o == this) {
    return true;
  }
  if (!(o instanceof UpdateAppTileModel)) {
    return false;
  }
  if (!super.equals(o)) {
    return false;
  }
  UpdateAppTileModel that = (UpdateAppTileModel) o;
  // Only the presence of a handler matters, matching hashCode.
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
  // Example: a base hash of 3, a tile hash of 2 and a callback give 2770563 after the zero steps,
  // then 85887455, then wrap past the int range to -1632456190.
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
  // Runs after the add, so a missing tile shows as an exception from addTo.
  if (!tileSetFlags.get(0)) {
    throw new IllegalStateException("A value is required for setTile");
  }
}

@Override
public String toString() {
  return "HomeUpdateAppViewModel_{"
      + "tile_UpdateAppTile=" + tile
      + "}"
      + super.toString();
}

@Override
protected int getDefaultLayout() {
  throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
}
}
