/*
 * Describes one HomeTile.OrderNowFullTile in an Epoxy list and shows it in an
 * OrderNowFullAltTileView built in code. The model is filled through the OrderNowFullTileBuilder
 * chain. addTo fails if tile was never set, while the click callback may stay null. Binding sends
 * the tile and callback to the view, or only what differs from the previous model, and
 * handlePostBind then calls view.bind(). The callback is cleared on unbind, so a reused view no
 * longer calls this model's handler.
 */
package app.dashboard.tiles;

import android.view.ViewGroup;

import com.bp.bpmenz.models.dashboard.HomeTile;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class OrderNowFullTileModel extends com.airbnb.epoxy.EpoxyModel<OrderNowFullAltTileView> implements com.airbnb.epoxy.GeneratedModel<OrderNowFullAltTileView>, OrderNowFullTileBuilder {
  /**
   * tile() sets bit 0, and addTo checks it.
   */
  private final BitSet setFlags = new BitSet(2);
  @NotNull
  private HomeTile.OrderNowFullTile tile_OrderNowFullTile;
  /**
   * Optional; it stays null unless onClick is called.
   */
  private Function0<Unit> onClick_Function0;
  /**
   * Takes the full span count, so with 3 spans the tile covers all 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
  @Override
  protected int getViewType() {
    return 0;
  }
  /**
   * The id and spanSizeOverride overrides delegate to the base and return this, so chained calls
   * keep the concrete type.
   */
  @Override
  public OrderNowFullTileModel id(long id) {
    super.id(id);
    return this;
  }
  @Override
  public OrderNowFullTileModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }
  @Override
  public OrderNowFullTileModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
  /**
   * onMutation guards the change first, letting Epoxy reject edits to a model that was already
   * added.
   */
  @Override
  public OrderNowFullTileModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick_Function0 = onClick;
    return this;
  }
  /**
   * A null tile throws immediately. A valid one sets bit 0, which addTo later requires.
   */
  @Override
  public OrderNowFullTileModel tile(@NotNull HomeTile.OrderNowFullTile tile) {
    if (tile == null) {
      throw new java.lang.IllegalArgumentException("tile cannot be null");
    }
    setFlags.set(0);
    onMutation();
    this.tile_OrderNowFullTile = tile;
    return this;
  }
  @Override
  public void bind(OrderNowFullAltTileView view) {
    super.bind(view);
    view.setTile(tile_OrderNowFullTile);
    view.setOnClick(onClick_Function0);
  }
  /**
   * Falls back to a full bind when the previous model is another class. Otherwise the tile is
   * reset only if equals says it differs, and the callback only when it flips between null and
   * non-null.
   */
  @Override
  public void bind(OrderNowFullAltTileView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof OrderNowFullTileModel)) {
      bind(view);
      return;
    }
    OrderNowFullTileModel that = (OrderNowFullTileModel) previousModel;
    super.bind(view);
    if ((tile_OrderNowFullTile != null ? !tile_OrderNowFullTile.equals(that.tile_OrderNowFullTile) : that.tile_OrderNowFullTile != null)) {
      view.setTile(tile_OrderNowFullTile);
    }
    if ((onClick_Function0 == null) != (that.onClick_Function0 == null)) {
      view.setOnClick(onClick_Function0);
    }
  }
  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource.
    throw new java.lang.UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  /**
   * Clearing the callback keeps a recycled view from invoking this model's handler.
   */
  @Override
  public void unbind(OrderNowFullAltTileView view) {
    super.unbind(view);
    view.setOnClick(null);
  }
  @Override
  public OrderNowFullAltTileView buildView(android.view.ViewGroup parent) {
    OrderNowFullAltTileView view = new OrderNowFullAltTileView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    return view;
  }
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, OrderNowFullAltTileView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  /**
   * view.bind() comes after both values are set and after checking that binding left the model
   * unchanged.
   */
  @Override
  public void handlePostBind(OrderNowFullAltTileView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bind();
  }
  /**
   * Uses base equality, tile equality and callback presence, which matches what the diffing bind
   * compares.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderNowFullTileModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderNowFullTileModel that = (OrderNowFullTileModel) o;
    if ((tile_OrderNowFullTile != null ? !tile_OrderNowFullTile.equals(that.tile_OrderNowFullTile) : that.tile_OrderNowFullTile != null)) {
      return false;
    }
    if ((onClick_Function0 == null) != (that.onClick_Function0 == null)) {
      return false;
    }
    return true;
  }
  /**
   * Evaluates to super.hashCode()·31^6 + the tile hash·31, plus 1 when a callback exists or 0 when
   * not; int overflow wraps.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Four always-empty slots, each contributing 0.
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result + (tile_OrderNowFullTile != null ? tile_OrderNowFullTile.hashCode() : 0);
    _result = 31 * _result + (onClick_Function0 != null ? 1 : 0);
    return _result;
  }
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    this.addWithDebugValidation(holder);
    // Fails when setTile was never called, after super.addTo and addWithDebugValidation have run.
    if (!setFlags.get(0)) {
      throw new java.lang.IllegalStateException("A value is required for setTile");
    }
  }
  @Override
  public String toString() {
    return "HomeOrderNowFullViewModel_{" +
        "tile_OrderNowFullTile=" + tile_OrderNowFullTile +
        "}" + super.toString();
  }
}
