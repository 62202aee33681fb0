/*
 * Carries a PicSetUpFullTile and an optional click callback for Epoxy and builds its view in code.
 * bind sets both values on the view, and handlePostBind then calls the view's bind. Setters call
 * onMutation first, addTo throws when the tile is absent, and unbind unsets the callback.
 */
package app.dashboard.tiles;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Epoxy model for PicSetUpFullTileView with a required tile and an optional click callback. The view is made in
 * code, not inflated.
 */
public class PicSetUpFullTileModel extends EpoxyModel<PicSetUpFullTileView> implements GeneratedModel<PicSetUpFullTileView>, PicSetUpFullTileModelBuilder {
  @NotNull
  private HomeTile.PicSetUpFullTile tile;
  /**
   * May be null; equals and hashCode only note whether it is present.
   */
  private Function0<Unit> onClick;

  @Override
  public PicSetUpFullTileModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PicSetUpFullTileModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PicSetUpFullTileModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PicSetUpFullTileModel tile(@NotNull HomeTile.PicSetUpFullTile tile) {
    // Guards against null from Java callers, which @NotNull alone can't stop.
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    }
    // Precedes the assignment so Epoxy can report a change to a model already in a controller.
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public PicSetUpFullTileModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public void bind(PicSetUpFullTileView view) {
    super.bind(view);
    view.setTile(tile);
    view.setOnClick(onClick);
  }

  @Override
  public void unbind(PicSetUpFullTileView view) {
    super.unbind(view);
    // Unsets the callback so the recycled view can't trigger this model's click.
    view.setOnClick(null);
  }

  @Override
  public PicSetUpFullTileView buildView(ViewGroup parent) {
    PicSetUpFullTileView view = new PicSetUpFullTileView(parent.getContext());
    // Full width and wrap-content height, set in code since no layout file gives params.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PicSetUpFullTileView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(PicSetUpFullTileView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs once bind has set both tile and callback, so the view updates with both in place.
    view.bind();
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model added with only an id and onClick throws IllegalStateException here.
    if (tile == null) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PicSetUpFullTileModel) || !super.equals(o)) {
      return false;
    }
    PicSetUpFullTileModel that = (PicSetUpFullTileModel) o;
    if (tile != null ? !tile.equals(that.tile) : that.tile != null) {
      return false;
    }
    // Distinct set callbacks count as equal, so swapping only the callback won't make Epoxy's diff
    // rebind the view.
    return (onClick == null) == (that.onClick == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (tile != null ? tile.hashCode() : 0);
    // With super hash 5, tile hash 9 and no callback, the result is 31 × (31 × 5 + 9) + 0 = 5084.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomePicSetUpFullViewModel_{tile_PicSetUpFullTile=" + tile + "}" + super.toString();
  }
}
