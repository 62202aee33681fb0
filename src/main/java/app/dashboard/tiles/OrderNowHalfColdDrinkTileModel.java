/*
 * Holds a HomeTile.OrderNowHalfTile and an optional click callback for one Epoxy list item, and
 * renders them in an OrderNowHalfTileView created in code. It implements OrderNowHalfTileBuilder,
 * so a controller fills it through chained calls before addTo, which fails if tile was never set.
 * Binding pushes the tile and callback to the view, diffing against the previous model when it is
 * the same class. handlePostBind finishes with view.bind().
 */
package app.dashboard.tiles;

import android.view.ViewGroup;

import com.bp.bpmenz.models.dashboard.HomeTile;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * A view model for cold drink half height tile.
 */
public class OrderNowHalfColdDrinkTileModel extends com.airbnb.epoxy.EpoxyModel<OrderNowHalfTileView> implements com.airbnb.epoxy.GeneratedModel<OrderNowHalfTileView>, OrderNowHalfTileBuilder {
  /**
   * Bit 0 marks that tile() was called, and addTo depends on it.
   */
  private final BitSet setFlags = new BitSet(2);
  @NotNull
  private HomeTile.OrderNowHalfTile tile_OrderNowHalfTile;
  /**
   * May remain null; bind passes it through without a check.
   */
  private Function0<Unit> onClick_Function0;
  /**
   * Returns totalSpanCount, so in a four-span grid this item gets all 4 spans.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
  @Override
  protected int getViewType() {
    return 0;
  }
  @Override
  public OrderNowHalfColdDrinkTileModel id(long id) {
    super.id(id);
    return this;
  }
  @Override
  public OrderNowHalfColdDrinkTileModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }
  @Override
  public OrderNowHalfColdDrinkTileModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
  /**
   * onMutation runs before the assignment so Epoxy can refuse to modify a model that was already
   * added.
   */
  @Override
  public OrderNowHalfColdDrinkTileModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick_Function0 = onClick;
    return this;
  }
  /**
   * Rejects null before touching any state. On success, bit 0 is set for the addTo check.
   */
  @Override
  public OrderNowHalfColdDrinkTileModel tile(@NotNull HomeTile.OrderNowHalfTile tile) {
    if (tile == null) {
      throw new java.lang.IllegalArgumentException("tile cannot be null");
    }
    setFlags.set(0);
    onMutation();
    this.tile_OrderNowHalfTile = tile;
    return this;
  }
  @Override
  public void bind(OrderNowHalfTileView view) {
    super.bind(view);
    view.setTile(tile_OrderNowHalfTile);
    view.setOnClick(onClick_Function0);
  }
  /**
   * A previous model of the same class allows a partial rebind. The tile is reset when equals says
   * it differs, and the callback only when exactly one of the two models has one.
   */
  @Override
  public void bind(OrderNowHalfTileView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof OrderNowHalfColdDrinkTileModel)) {
      bind(view);
      return;
    }
    OrderNowHalfColdDrinkTileModel that = (OrderNowHalfColdDrinkTileModel) previousModel;
    super.bind(view);
    if ((tile_OrderNowHalfTile != null ? !tile_OrderNowHalfTile.equals(that.tile_OrderNowHalfTile) : that.tile_OrderNowHalfTile != null)) {
      view.setTile(tile_OrderNowHalfTile);
    }
    if ((onClick_Function0 == null) != (that.onClick_Function0 == null)) {
      view.setOnClick(onClick_Function0);
    }
  }
  @Override
  protected int getDefaultLayout() {
    // buildView builds the view in code, so there is no layout resource to return.
    throw new java.lang.UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  /**
   * Dropping the callback means a recycled view no longer reaches this model's handler.
   */
  @Override
  public void unbind(OrderNowHalfTileView view) {
    super.unbind(view);
    view.setOnClick(null);
  }
  @Override
  public OrderNowHalfTileView buildView(android.view.ViewGroup parent) {
    OrderNowHalfTileView view = new OrderNowHalfTileView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    return view;
  }
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, OrderNowHalfTileView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  /**
   * The view's own bind() is called only after the tile and callback are in place and the state
   * check has passed.
   */
  @Override
  public void handlePostBind(OrderNowHalfTileView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bind();
  }
  /**
   * The tile is compared with equals and the callback only by presence, so two models with
   * different non-null callbacks are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderNowHalfColdDrinkTileModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderNowHalfColdDrinkTileModel that = (OrderNowHalfColdDrinkTileModel) o;
    if ((tile_OrderNowHalfTile != null ? !tile_OrderNowHalfTile.equals(that.tile_OrderNowHalfTile) : that.tile_OrderNowHalfTile != null)) {
      return false;
    }
    if ((onClick_Function0 == null) != (that.onClick_Function0 == null)) {
      return false;
    }
    return true;
  }
  /**
   * The result is super.hashCode()·31^6 + the tile hash·31 + (callback present ? 1 : 0), so adding
   * a callback raises it by exactly 1.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Four always-empty slots, each contributing 0.
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result + (tile_OrderNowHalfTile != null ? tile_OrderNowHalfTile.hashCode() : 0);
    _result = 31 * _result + (onClick_Function0 != null ? 1 : 0);
    return _result;
  }
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    this.addWithDebugValidation(holder);
    // Checked after super.addTo and addWithDebugValidation; fails when setTile was never called.
    if (!setFlags.get(0)) {
      throw new java.lang.IllegalStateException("A value is required for setTile");
    }
  }
  /**
   * Includes the tile but not the callback, followed by the base model's text.
   */
  @Override
  public String toString() {
    return "HomeColdDrinkHalfViewModel_{" +
        "tile_OrderNowHalfTile=" + tile_OrderNowHalfTile +
        "}" + super.toString();
  }
}
