/*
 * Describes one full-width dashboard tile in an Epoxy list. It holds a required
 * HomeTile.CoffeeOfflineTile and an optional click callback, and builds a CoffeeOfflineTileView in
 * code. Callers chain tile() and onClick() before addTo(), which throws unless tile() ran. Epoxy
 * then calls handlePreBind, then a bind method that pushes both values, then handlePostBind, which
 * calls view.bind() after all setters; unbind clears the handler.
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

public class CoffeeOfflineTileModel
    extends EpoxyModel<CoffeeOfflineTileView>
    implements GeneratedModel<CoffeeOfflineTileView>, CoffeeOfflineTileModelBuilder {

/**
 * Only bit 0 is used: tile() sets it and addTo requires it.
 */
private final BitSet tileSetFlags = new BitSet(2);
/**
 * Only its null-ness is compared, in equals, hashCode and the diffing bind.
 */
private Function0<Unit> onClick_OnClickListener = null;
@NotNull
private HomeTile.CoffeeOfflineTile tile;

@Override
protected int getViewType() {
  // Zero lets Epoxy pick a view type per model class instead of using a layout id.
  return 0;
}

@Override
public int getSpanSize(int totalSpanCount, int position, int itemCount) {
  return totalSpanCount;
}

@Override
public void bind(CoffeeOfflineTileView view) {
  super.bind(view);
  view.setTile(tile);
  view.setOnClick(onClick_OnClickListener);
}

@Override
public void bind(CoffeeOfflineTileView view, EpoxyModel previousModel) {
  if (!(previousModel instanceof CoffeeOfflineTileModel)) {
    bind(view);
    return;
  }
  CoffeeOfflineTileModel that = (CoffeeOfflineTileModel) previousModel;
  super.bind(view);
  // Compares with equals, so an unchanged tile skips setTile.
  if ((tile == null) != (that.tile == null) ||
      (tile != null && !tile.equals(that.tile))) {
    view.setTile(tile);
  }
  // Two different non-null lambdas count as the same, so only adding or removing a handler reaches
  // the view.
  if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
    view.setOnClick(onClick_OnClickListener);
  }
}

@Override
public CoffeeOfflineTileView buildView(ViewGroup parent) {
  CoffeeOfflineTileView view = new CoffeeOfflineTileView(parent.getContext());
  view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  return view;
}

@Override
public void handlePostBind(CoffeeOfflineTileView view, int position) {
  // Catches a setter called during bind by comparing against the hash recorded when the model was
  // added.
  validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  view.bind();
}

@Override
public void handlePreBind(EpoxyViewHolder holder, CoffeeOfflineTileView view, int position) {
  validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
}

@Override
public CoffeeOfflineTileModel onClick(
    Function0<Unit> lambda) {
  // Runs before the write so that a model already added can be rejected before its state changes.
  onMutation();
  this.onClick_OnClickListener = lambda;
  return this;
}

@Override
public CoffeeOfflineTileModel tile(@NotNull HomeTile.CoffeeOfflineTile tile) {
  if (tile == null) {
    throw new IllegalArgumentException("tile cannot be null");
  }
  this.tileSetFlags.set(0);
  onMutation();
  this.tile = tile;
  return this;
}

@Override
public CoffeeOfflineTileModel id(long id) {
  super.id(id);
  return this;
}

@Override
public CoffeeOfflineTileModel id(CharSequence key) {
  super.id(key);
  return this;
}

@Override
public CoffeeOfflineTileModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
  super.spanSizeOverride(spanSizeOverride);
  return this;
}

@Override
public void unbind(CoffeeOfflineTileView view) {
  super.unbind(view);
  // A recycled view must not keep this model's callback.
  view.setOnClick(null);
}

@Override
public boolean equals(Object o) {
  if (o == this) {
    return true;
  }
  if (!(o instanceof CoffeeOfflineTileModel)) {
    return false;
  }
  if (!super.equals(o)) {
    return false;
  }
  CoffeeOfflineTileModel that = (CoffeeOfflineTileModel) o;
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
  // Example: a base hash of 1 with a null tile and a callback gives 923521 after the zero steps,
  // then 28629151, then 887503682; larger values wrap on int overflow.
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
  // Thrown only after the controller has already received the model.
  if (!tileSetFlags.get(0)) {
    throw new IllegalStateException("A value is required for setTile");
  }
}

@Override
public String toString() {
  return "HomeCoffeeOfflineViewModel_{"
      + "tile_CoffeeOfflineTile=" + tile
      + "}"
      + super.toString();
}

@Override
protected int getDefaultLayout() {
  // Fails if anything asks for a layout, since buildView creates the view.
  throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
}
}
