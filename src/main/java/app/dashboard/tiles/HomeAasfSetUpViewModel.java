/*
 * Binds a HomeTile.AasfSetUpTile and an optional no-argument click callback to an
 * AasfSetUpTileView that the model creates in code, for an Epoxy list. Callers chain id, tile and
 * onClick, then call addTo on a controller, which throws if tile was never set. On a rebind,
 * bind(object, previousModel) pushes only what differs from the previous model, and handlePostBind
 * calls refresh on the view once the setters have run. equals and hashCode compare the tile by
 * value but the callback only by whether one is present.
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

public class HomeAasfSetUpViewModel extends EpoxyModel<AasfSetUpTileView> implements GeneratedModel<AasfSetUpTileView>, AasfSetUpModelBuilder {
  /**
   * Bit 0 records that tile() has run; addTo reads it to enforce the required tile.
   */
  private final BitSet setFields = new BitSet(2);

  @NotNull
  private HomeTile.AasfSetUpTile tile;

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
  public void bind(AasfSetUpTileView object) {
    super.bind(object);
    object.setTile(tile);
    object.setOnClick(onClick);
  }

  @Override
  public void bind(AasfSetUpTileView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof HomeAasfSetUpViewModel)) {
      bind(object);
      return;
    }
    HomeAasfSetUpViewModel that = (HomeAasfSetUpViewModel) previousModel;
    super.bind(object);
    if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
      object.setTile(tile);
    }
    // Only a change in whether a callback is present calls setOnClick; when old and new are both
    // non-null the view keeps the callback it already holds.
    Function0<Unit> localOnClick = onClick;
    if ((localOnClick == null) != (that.onClick == null)) {
      object.setOnClick(localOnClick);
    }
  }

  @Override
  public AasfSetUpTileView buildView(ViewGroup parent) {
    AasfSetUpTileView v = new AasfSetUpTileView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePostBind(AasfSetUpTileView object, int position) {
    // Runs after the setters, so refresh sees the tile and callback together.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.refresh();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, AasfSetUpTileView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeAasfSetUpViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeAasfSetUpViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeAasfSetUpViewModel onClick(Function0<Unit> onClick) {
    // onMutation runs before the write, so its check on an already-added model fires before the
    // field changes.
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public HomeAasfSetUpViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HomeAasfSetUpViewModel tile(@NotNull HomeTile.AasfSetUpTile tile) {
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    }
    setFields.set(0);
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public void unbind(AasfSetUpTileView object) {
    super.unbind(object);
    // Drops the callback from a view being released; the tile stays on the view until the next
    // bind sets it.
    object.setOnClick(null);
  }

  @Override
  public String toString() {
    return "HomeAasfSetUpViewModel_{"
        + "tile_AasfSetUpTile=" + tile
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeAasfSetUpViewModel)) return false;
    if (!super.equals(o)) return false;
    HomeAasfSetUpViewModel that = (HomeAasfSetUpViewModel) o;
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
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFields.get(0)) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }
}
