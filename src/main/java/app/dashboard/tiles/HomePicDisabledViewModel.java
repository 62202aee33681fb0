/*
 * Feeds a PicDisabledTileView with a required HomeTile.PicDisabledTile and an optional no-argument
 * click callback inside an Epoxy list. Setters chain and call onMutation before writing, tile()
 * additionally flagging bit 0 so addTo can demand it. Binding against a previous model of the same
 * class sends only what changed, and handlePostBind refreshes the view after any bind. The
 * callback counts only by presence in equals, hashCode and partial binding, while toString shows
 * the tile alone.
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

public class HomePicDisabledViewModel extends EpoxyModel<PicDisabledTileView>
    implements GeneratedModel<PicDisabledTileView>, PicDisabledTileModelBuilder {
  /**
   * Bit 0 means tile() was called; addTo throws IllegalStateException when it is clear.
   */
  private final BitSet setFields = new BitSet(2);

  @NotNull
  private HomeTile.PicDisabledTile tile;

  private Function0<Unit> onClick = null;

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(PicDisabledTileView object) {
    super.bind(object);
    object.setTile(tile);
    object.setOnClick(onClick);
  }

  @Override
  public void bind(PicDisabledTileView object, EpoxyModel previousModel) {
    // Without a same-class previous model there is no baseline, so the single-argument bind sets
    // everything.
    if (!(previousModel instanceof HomePicDisabledViewModel)) {
      bind(object);
      return;
    }
    HomePicDisabledViewModel that = (HomePicDisabledViewModel) previousModel;
    super.bind(object);
    if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
      object.setTile(tile);
    }
    Function0<Unit> localOnClick = onClick;
    if ((localOnClick == null) != (that.onClick == null)) {
      object.setOnClick(localOnClick);
    }
  }

  @Override
  public PicDisabledTileView buildView(ViewGroup parent) {
    // The view is built in code from the parent's context: full parent width, height wrapped to
    // content.
    PicDisabledTileView v = new PicDisabledTileView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePostBind(PicDisabledTileView object, int position) {
    // State is checked against what it was when the model was added, then refresh lets the view
    // redraw from its new values.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.refresh();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, PicDisabledTileView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomePicDisabledViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomePicDisabledViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomePicDisabledViewModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public HomePicDisabledViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HomePicDisabledViewModel tile(@NotNull HomeTile.PicDisabledTile tile) {
    // A null tile fails fast with IllegalArgumentException instead of reaching setTile at bind.
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    }
    setFields.set(0);
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public void unbind(PicDisabledTileView object) {
    super.unbind(object);
    // Removing the callback on unbind stops a reused view from invoking this model's handler; the
    // tile is left as is.
    object.setOnClick(null);
  }

  @Override
  public String toString() {
    return "HomePicDisabledViewModel_{"
        + "tile_PicDisabledTile=" + tile
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomePicDisabledViewModel)) return false;
    if (!super.equals(o)) return false;
    HomePicDisabledViewModel that = (HomePicDisabledViewModel) o;
    if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) return false;
    // Presence only: null against non-null differs, but any two non-null callbacks match.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked value: with super.hashCode() of 1, a tile hash of 0 and a callback set, the result is
    // 923521·31 + 1 = 28629152.
    int result = super.hashCode();
    // four fixed zero terms precede the tile
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (tile != null ? tile.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Reached only after the model has already been passed to the controller by super.addTo and
    // addWithDebugValidation.
    if (!setFields.get(0)) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }
}
