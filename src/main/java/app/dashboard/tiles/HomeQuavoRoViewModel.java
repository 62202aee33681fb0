/*
 * Gives an Epoxy list a QuavoRoTileView, created in code at full parent width and content height,
 * bound from the model's tile and click callback. Setters chain, each calling onMutation before
 * writing, and tile() sets bit 0 that addTo checks. When bound against a same-class previous model
 * only a changed tile or a callback that appeared or vanished is pushed; refresh follows each
 * bind. equals and hashCode read the callback only as present or absent.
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

/**
 * Epoxy model for a QuavoRoTileView built in code. The tile is required and the click
 * callback is optional.
 */
public class HomeQuavoRoViewModel extends EpoxyModel<QuavoRoTileView>
    implements GeneratedModel<QuavoRoTileView>, QuavoRoModelBuilder {
  /**
   * Only bit 0 is read: set by tile(), checked in addTo.
   */
  private final BitSet setFields = new BitSet(2);

  @NotNull
  private HomeTile.QuavoRoTile tile;

  private Function0<Unit> onClick = null;

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Takes every column the grid has, e.g. 4 of 4.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(QuavoRoTileView object) {
    super.bind(object);
    object.setTile(tile);
    object.setOnClick(onClick);
  }

  @Override
  public void bind(QuavoRoTileView object, EpoxyModel previousModel) {
    // A different previous model class means a full bind of tile and callback.
    if (!(previousModel instanceof HomeQuavoRoViewModel)) {
      bind(object);
      return;
    }
    HomeQuavoRoViewModel that = (HomeQuavoRoViewModel) previousModel;
    super.bind(object);
    // setTile is skipped when the new tile equals the old by equals, including both null.
    if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
      object.setTile(tile);
    }
    Function0<Unit> localOnClick = onClick;
    // A change between two non-null callbacks is not pushed; only a switch between null and
    // non-null is.
    if ((localOnClick == null) != (that.onClick == null)) {
      object.setOnClick(localOnClick);
    }
  }

  @Override
  public QuavoRoTileView buildView(ViewGroup parent) {
    QuavoRoTileView v = new QuavoRoTileView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePostBind(QuavoRoTileView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called after the setters, so the view refreshes once with both values in place.
    object.refresh();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, QuavoRoTileView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeQuavoRoViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeQuavoRoViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeQuavoRoViewModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public HomeQuavoRoViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HomeQuavoRoViewModel tile(@NotNull HomeTile.QuavoRoTile tile) {
    // Throws before bit 0 is set, so a failed call does not satisfy the addTo check.
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    }
    setFields.set(0);
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public void unbind(QuavoRoTileView object) {
    super.unbind(object);
    // Callback is cleared for the view's next user; the tile remains until rebound.
    object.setOnClick(null);
  }

  @Override
  public String toString() {
    // Prints the tile but not the callback, then appends the base model's description.
    return "HomeQuavoRoViewModel_{"
        + "tile_QuavoRoTile=" + tile
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeQuavoRoViewModel)) return false;
    if (!super.equals(o)) return false;
    HomeQuavoRoViewModel that = (HomeQuavoRoViewModel) o;
    // Tiles compare by equals; callbacks only by whether each is null.
    if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) return false;
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four fixed zero terms precede the tile
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (tile != null ? tile.hashCode() : 0);
    // Contributes 1 for any non-null callback, consistent with equals.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The exception is thrown after the model has already gone through super.addTo and
    // addWithDebugValidation.
    if (!setFields.get(0)) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }
}
