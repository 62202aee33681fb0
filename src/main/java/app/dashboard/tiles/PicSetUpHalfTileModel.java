/*
 * Holds a HomeTile.PicSetUpHalfTile and an optional click callback for one Epoxy list item and
 * displays them in a PicSetUpHalfTileView it builds itself. Setters from
 * PicSetUpHalfTileModelBuilder run while a controller builds the list, and addTo then throws if
 * tile is missing. bind copies both values to the view, the two-model bind copies only the changed
 * ones, and handlePostBind calls view.bind() last. equals and hashCode cover the same two fields
 * the diff uses.
 */
package app.dashboard.tiles;

import android.view.ViewGroup;

import com.bp.bpmenz.models.dashboard.HomeTile;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * A model for the picture set-up half tile in the dashboard.
 */
public class PicSetUpHalfTileModel extends com.airbnb.epoxy.EpoxyModel<PicSetUpHalfTileView> implements com.airbnb.epoxy.GeneratedModel<PicSetUpHalfTileView>, PicSetUpHalfTileModelBuilder {
  /**
   * tile() sets bit 0, and addTo throws when it is clear.
   */
  private final BitSet setFlags = new BitSet(2);
  @NotNull
  private HomeTile.PicSetUpHalfTile tile_PicSetUpHalfTile;
  /**
   * Null unless onClick supplies one; a null value is forwarded to the view.
   */
  private Function0<Unit> onClick_Function0;
  /**
   * The item spans all columns, for example 2 of 2.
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
  public PicSetUpHalfTileModel id(long id) {
    super.id(id);
    return this;
  }
  @Override
  public PicSetUpHalfTileModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }
  @Override
  public PicSetUpHalfTileModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
  /**
   * Calling onMutation before the write lets Epoxy reject edits to a model that was already added.
   */
  @Override
  public PicSetUpHalfTileModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick_Function0 = onClick;
    return this;
  }
  /**
   * Null input throws IllegalArgumentException. Otherwise bit 0 is set so that addTo passes.
   */
  @Override
  public PicSetUpHalfTileModel tile(@NotNull HomeTile.PicSetUpHalfTile tile) {
    if (tile == null) {
      throw new java.lang.IllegalArgumentException("tile cannot be null");
    }
    setFlags.set(0);
    onMutation();
    this.tile_PicSetUpHalfTile = tile;
    return this;
  }
  @Override
  public void bind(PicSetUpHalfTileView view) {
    super.bind(view);
    view.setTile(tile_PicSetUpHalfTile);
    view.setOnClick(onClick_Function0);
  }
  /**
   * When the previous model is not a PicSetUpHalfTileModel, a full bind runs. Otherwise the tile
   * is set only if it is unequal, and the callback only if one side is null and the other is not.
   */
  @Override
  public void bind(PicSetUpHalfTileView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof PicSetUpHalfTileModel)) {
      bind(view);
      return;
    }
    PicSetUpHalfTileModel that = (PicSetUpHalfTileModel) previousModel;
    super.bind(view);
    if ((tile_PicSetUpHalfTile != null ? !tile_PicSetUpHalfTile.equals(that.tile_PicSetUpHalfTile) : that.tile_PicSetUpHalfTile != null)) {
      view.setTile(tile_PicSetUpHalfTile);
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
   * Nulling the callback means the view, if reused, no longer calls this model's handler.
   */
  @Override
  public void unbind(PicSetUpHalfTileView view) {
    super.unbind(view);
    view.setOnClick(null);
  }
  /**
   * Created from the parent's context, matching the parent's width and wrapping its content
   * height.
   */
  @Override
  public PicSetUpHalfTileView buildView(android.view.ViewGroup parent) {
    PicSetUpHalfTileView view = new PicSetUpHalfTileView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    return view;
  }
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PicSetUpHalfTileView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  /**
   * The model must be left unchanged by bind, and view.bind() then runs with the tile and callback
   * already set.
   */
  @Override
  public void handlePostBind(PicSetUpHalfTileView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bind();
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PicSetUpHalfTileModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PicSetUpHalfTileModel that = (PicSetUpHalfTileModel) o;
    if ((tile_PicSetUpHalfTile != null ? !tile_PicSetUpHalfTile.equals(that.tile_PicSetUpHalfTile) : that.tile_PicSetUpHalfTile != null)) {
      return false;
    }
    if ((onClick_Function0 == null) != (that.onClick_Function0 == null)) {
      return false;
    }
    return true;
  }
  /**
   * Equals super.hashCode()·31^6 + the tile hash·31, plus 1 or 0 for the callback, wrapping on
   * overflow.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Four always-empty slots, each contributing 0.
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result + (tile_PicSetUpHalfTile != null ? tile_PicSetUpHalfTile.hashCode() : 0);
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
   * Only the tile is printed, followed by the base model's text.
   */
  @Override
  public String toString() {
    return "HomePicSetUpHalfViewModel_{" +
        "tile_PicSetUpHalfTile=" + tile_PicSetUpHalfTile +
        "}" + super.toString();
  }
}
