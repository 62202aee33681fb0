/*
 * Epoxy model that creates an UpdateAppTileView in code and supplies it with a
 * HomeTile.UpdateAppTile and an optional click callback. Callers chain tile, onClick, id and
 * spanSizeOverride, then call addTo, which throws if no tile was given. Every setter calls
 * onMutation before writing. The bind hooks compare the model's state with the state recorded at
 * addTo, so the model must be complete before it is added. Binding against a previous model of the
 * same class updates only the values that changed.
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
 * Bit 0 marks that tile(...) was called; addTo throws while it is clear, and no other bit is read.
 */
private final BitSet tileSetFlags = new BitSet(2);
private Function0<Unit> onClick_OnClickListener = null;
@NotNull
private HomeTile.UpdateAppTile tile;

@Override
protected int getViewType() {
  // Zero asks Epoxy to derive the view type from the model class.
  return 0;
}

@Override
public int getSpanSize(int count, int start, int viewHolderPosition) {
  // Echoes the total span count that Epoxy passes first, giving the tile a full row.
  return count;
}

@Override
public void bind(UpdateAppTileView p0) {
  super.bind(p0);
  p0.setTile(tile);
  p0.setOnClick(onClick_OnClickListener);
}

@Override
public void bind(UpdateAppTileView p0, EpoxyModel p1) {
  if (!(p1 instanceof UpdateAppTileModel)) {
    bind(p0);
    return;
  }
  UpdateAppTileModel that = (UpdateAppTileModel) p1;
  super.bind(p0);
  // Example: a previous model whose tile is equal skips setTile; a differing or newly non-null
  // tile is pushed to the view.
  if ((tile == null) != (that.tile == null) ||
      (tile != null && !tile.equals(that.tile))) {
    p0.setTile(tile);
  }
  // Only a change between null and non-null is pushed, so a different non-null lambda does not
  // replace the view's one.
  if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
    p0.setOnClick(onClick_OnClickListener);
  }
}

@Override
public UpdateAppTileView buildView(ViewGroup p0) {
  UpdateAppTileView view = new UpdateAppTileView(p0.getContext());
  view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  return view;
}

@Override
public void handlePostBind(UpdateAppTileView p0, int p1) {
  validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
  // The view's bind() runs once both values have been set.
  p0.bind();
}

@Override
public void handlePreBind(EpoxyViewHolder p0, UpdateAppTileView p1, int p2) {
  validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p2);
}

@Override
public UpdateAppTileModel onClick(
    Function0<Unit> lambda) {
  // onMutation is called before the write so Epoxy can check that the model is still mutable.
  onMutation();
  this.onClick_OnClickListener = lambda;
  return this;
}

@Override
public UpdateAppTileModel tile(@NotNull HomeTile.UpdateAppTile tile) {
  // Throws IllegalArgumentException on null despite the not-null annotation, catching unchecked
  // callers.
  if (tile == null) {
    throw new IllegalArgumentException("tile cannot be null");
  }
  this.tileSetFlags.set(0);
  onMutation();
  this.tile = tile;
  return this;
}

@Override
public UpdateAppTileModel id(long p) {
  super.id(p);
  return this;
}

@Override
public UpdateAppTileModel id(CharSequence p0) {
  super.id(p0);
  return this;
}

@Override
public UpdateAppTileModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0) {
  super.spanSizeOverride(p0);
  return this;
}

@Override
public void unbind(UpdateAppTileView p0) {
  super.unbind(p0);
  // Clears the callback so the recycled view no longer references this lambda.
  p0.setOnClick(null);
}

@Override
public boolean equals(Object p0) {
  if (p0 == this) {
    return true;
  }
  if (!(p0 instanceof UpdateAppTileModel)) {
    return false;
  }
  if (!super.equals(p0)) {
    return false;
  }
  UpdateAppTileModel that = (UpdateAppTileModel) p0;
  // Only nullness of the callbacks is compared, so equals stays consistent with the 0/1 hash term.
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
public void addTo(EpoxyController p0) {
  super.addTo(p0);
  addWithDebugValidation(p0);
  // Enforced after registration: a model with no tile fails here with IllegalStateException.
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
