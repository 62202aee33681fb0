/*
 * Describes one HomeTile.FindBPTile in an Epoxy list and renders it in a FindBPTileView created in
 * code. Chained setters fill the model while a controller builds it, and addTo refuses a model
 * whose tile was never set. Binding pushes the tile and the optional click callback to the view,
 * or only the ones that differ from the previous model, and then handlePostBind calls view.bind().
 * equals and hashCode cover the same fields, so a change made after the model was added is caught.
 */
package app.dashboard.tiles;

import android.view.ViewGroup;

import com.bp.bpmenz.models.dashboard.HomeTile;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Renders a FindBPTile. setTile must be called before addTo completes; the click callback is optional
 * and may stay null.
 */
public class FindBPTileModel extends com.airbnb.epoxy.EpoxyModel<FindBPTileView> implements com.airbnb.epoxy.GeneratedModel<FindBPTileView>, FindBPTileModelBuilder {
  /**
   * Bit 0 records that tile() has run, and addTo reads it.
   */
  private final BitSet setFlags = new BitSet(2);
  @NotNull
  private HomeTile.FindBPTile tile_FindBPTile;
  private Function0<Unit> onClick_Function0;
  /**
   * Always returns the full span count, so the tile fills its row; in a two-column grid it takes 2
   * of 2.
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
  public FindBPTileModel id(long id) {
    super.id(id);
    return this;
  }
  @Override
  public FindBPTileModel id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }
  @Override
  public FindBPTileModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
  /**
   * onMutation comes first so Epoxy can reject changes to a model that was already added. A null
   * callback is accepted and passed to the view as is.
   */
  @Override
  public FindBPTileModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick_Function0 = onClick;
    return this;
  }
  /**
   * A null tile fails here rather than at bind. Setting bit 0 is what later lets addTo pass.
   */
  @Override
  public FindBPTileModel tile(@NotNull HomeTile.FindBPTile tile) {
    if (tile == null) {
      throw new java.lang.IllegalArgumentException("tile cannot be null");
    }
    setFlags.set(0);
    onMutation();
    this.tile_FindBPTile = tile;
    return this;
  }
  @Override
  public void bind(FindBPTileView view) {
    super.bind(view);
    view.setTile(tile_FindBPTile);
    view.setOnClick(onClick_Function0);
  }
  /**
   * A previous model of another class shares nothing, so everything is rebound. Otherwise only
   * changed values are pushed, and the callbacks count as changed only when one is null and the
   * other is not.
   */
  @Override
  public void bind(FindBPTileView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof FindBPTileModel)) {
      bind(view);
      return;
    }
    FindBPTileModel that = (FindBPTileModel) previousModel;
    super.bind(view);
    if ((tile_FindBPTile != null ? !tile_FindBPTile.equals(that.tile_FindBPTile) : that.tile_FindBPTile != null)) {
      view.setTile(tile_FindBPTile);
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
   * Clearing the callback stops a recycled view from calling this model after it shows another
   * item.
   */
  @Override
  public void unbind(FindBPTileView view) {
    super.unbind(view);
    view.setOnClick(null);
  }
  @Override
  public FindBPTileView buildView(android.view.ViewGroup parent) {
    FindBPTileView view = new FindBPTileView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    return view;
  }
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, FindBPTileView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  /**
   * view.bind() runs last, after both setters, once the check confirms that bind itself changed
   * nothing.
   */
  @Override
  public void handlePostBind(FindBPTileView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bind();
  }
  /**
   * Callbacks match when both or neither are set, which is the same rule the diffing bind uses.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FindBPTileModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FindBPTileModel that = (FindBPTileModel) o;
    if ((tile_FindBPTile != null ? !tile_FindBPTile.equals(that.tile_FindBPTile) : that.tile_FindBPTile != null)) {
      return false;
    }
    if ((onClick_Function0 == null) != (that.onClick_Function0 == null)) {
      return false;
    }
    return true;
  }
  /**
   * Works out to super.hashCode()·31^6 + tile.hashCode()·31, plus 1 if a callback is set or 0 if
   * not, with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Four always-empty slots, each contributing 0.
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result + (tile_FindBPTile != null ? tile_FindBPTile.hashCode() : 0);
    _result = 31 * _result + (onClick_Function0 != null ? 1 : 0);
    return _result;
  }
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    this.addWithDebugValidation(holder);
    // Checked after super.addTo and addWithDebugValidation have run; fails when setTile was never called.
    if (!setFlags.get(0)) {
      throw new java.lang.IllegalStateException("A value is required for setTile");
    }
  }
  /**
   * Shows the tile but not the callback, followed by the base model's text.
   */
  @Override
  public String toString() {
    return "HomeFindBPViewModel_{" +
        "tile_FindBPTile=" + tile_FindBPTile +
        "}" + super.toString();
  }
}
