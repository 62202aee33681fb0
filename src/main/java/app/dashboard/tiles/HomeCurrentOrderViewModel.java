/*
 * Represents a full-width dashboard tile for the current order in an Epoxy list. It keeps a
 * required HomeTile.CurrentOrderTile plus an optional click callback, and builds a
 * CurrentOrderTileView without a layout resource. Setters chain and must finish before addTo(),
 * which rejects a model whose tile was never set. At bind time the tile and callback go to the
 * view's setters, then handlePostBind calls view.bind(); unbind removes the callback again.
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

public class HomeCurrentOrderViewModel
    extends EpoxyModel<CurrentOrderTileView>
    implements GeneratedModel<CurrentOrderTileView>, CurrentOrderModelBuilder {

/**
 * Only bit 0 is read or written; it records that tile() succeeded.
 */
private final BitSet tileSetFlags = new BitSet(2);
private Function0<Unit> onClick_OnClickListener = null;
/**
 * Stays null until tile() runs, because tile() is its only writer and refuses null.
 */
@NotNull
private HomeTile.CurrentOrderTile tile;

@Override
protected int getViewType() {
  return 0;
}

@Override
public int getSpanSize(int totalSpanCount, int position, int itemCount) {
  return totalSpanCount;
}

@Override
public void bind(CurrentOrderTileView view) {
  super.bind(view);
  view.setTile(tile);
  view.setOnClick(onClick_OnClickListener);
}

@Override
public void bind(CurrentOrderTileView view, EpoxyModel previousModel) {
  // A previous model of another class offers no usable state, so a full bind is done.
  if (!(previousModel instanceof HomeCurrentOrderViewModel)) {
    bind(view);
    return;
  }
  HomeCurrentOrderViewModel that = (HomeCurrentOrderViewModel) previousModel;
  super.bind(view);
  if ((tile == null) != (that.tile == null) ||
      (tile != null && !tile.equals(that.tile))) {
    view.setTile(tile);
  }
  // Only a change between no handler and some handler is pushed; swapping one non-null lambda for
  // another is not.
  if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
    view.setOnClick(onClick_OnClickListener);
  }
}

@Override
public CurrentOrderTileView buildView(ViewGroup parent) {
  CurrentOrderTileView view = new CurrentOrderTileView(parent.getContext());
  view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  return view;
}

@Override
public void handlePostBind(CurrentOrderTileView view, int position) {
  validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  // Runs after the setters in bind, so view.bind() sees the values from both.
  view.bind();
}

@Override
public void handlePreBind(EpoxyViewHolder holder, CurrentOrderTileView view, int position) {
  // Checks whether the model's hash has changed since it was added, which would mean a setter ran
  // after addTo.
  validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
}

@Override
public HomeCurrentOrderViewModel onClick(
    Function0<Unit> lambda) {
  onMutation();
  this.onClick_OnClickListener = lambda;
  return this;
}

@Override
public HomeCurrentOrderViewModel tile(@NotNull HomeTile.CurrentOrderTile tile) {
  // Rejects null first, so a failed call leaves both the flag and the field unchanged.
  if (tile == null) {
    throw new IllegalArgumentException("tile cannot be null");
  }
  this.tileSetFlags.set(0);
  onMutation();
  this.tile = tile;
  return this;
}

@Override
public HomeCurrentOrderViewModel id(long id) {
  super.id(id);
  return this;
}

@Override
public HomeCurrentOrderViewModel id(CharSequence key) {
  super.id(key);
  return this;
}

@Override
public HomeCurrentOrderViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
  super.spanSizeOverride(spanSizeOverride);
  return this;
}

@Override
public void unbind(CurrentOrderTileView view) {
  super.unbind(view);
  // Clears the handler so a recycled view cannot invoke this model's callback.
  view.setOnClick(null);
}

@Override
public boolean equals(Object o) {
  if (o == this) {
    return true;
  }
  if (!(o instanceof HomeCurrentOrderViewModel)) {
    return false;
  }
  if (!super.equals(o)) {
    return false;
  }
  HomeCurrentOrderViewModel that = (HomeCurrentOrderViewModel) o;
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
  // Example: a base hash of 0, a tile hash of 5 and no callback give 0 through the zero steps,
  // then 5, then 155.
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
  // This check runs after the model is passed on, so forgetting tile() shows up as an exception
  // from addTo itself.
  if (!tileSetFlags.get(0)) {
    throw new IllegalStateException("A value is required for setTile");
  }
}

@Override
public String toString() {
  return "HomeCurrentOrderViewModel_{"
      + "tile_CurrentOrderTile=" + tile
      + "}"
      + super.toString();
}

@Override
protected int getDefaultLayout() {
  throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
}
}
