/*
 * Supplies a LearnAboutPicTileView, created in code, with a required HomeTile.LearnAboutPicTile
 * and an optional handler that receives the tile when it is tapped. The builder method onClick
 * stores that handler in onTileClicked, and addTo throws if tile() was never called. A full bind
 * pushes both values; a bind against a previous model of the same class pushes only a changed tile
 * or a handler that came or went, and refresh follows each bind. equals and hashCode treat the
 * handler only as present or absent.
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
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class HomeLearnAboutPicViewModel extends EpoxyModel<LearnAboutPicTileView>
    implements GeneratedModel<LearnAboutPicTileView>, LearnAboutPicModelBuilder {
  private final BitSet setFields = new BitSet(2);

  @NotNull
  private HomeTile.LearnAboutPicTile tile;

  /**
   * Function1 with ? super lets a handler declared for the tile or any supertype of it be passed
   * in.
   */
  private Function1<? super HomeTile.LearnAboutPicTile, Unit> onTileClicked = null;

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(LearnAboutPicTileView object) {
    super.bind(object);
    object.setTile(tile);
    object.setOnTileClicked(onTileClicked);
  }

  @Override
  public void bind(LearnAboutPicTileView object, EpoxyModel previousModel) {
    // Any other kind of previous model falls back to a full bind of tile and handler.
    if (!(previousModel instanceof HomeLearnAboutPicViewModel)) {
      bind(object);
      return;
    }
    HomeLearnAboutPicViewModel that = (HomeLearnAboutPicViewModel) previousModel;
    super.bind(object);
    if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
      object.setTile(tile);
    }
    // Rebinds the handler only when its presence changes; a new non-null handler replacing an old
    // non-null one leaves the view with the old one.
    Function1<? super HomeTile.LearnAboutPicTile, Unit> localOnTileClicked = onTileClicked;
    if ((localOnTileClicked == null) != (that.onTileClicked == null)) {
      object.setOnTileClicked(localOnTileClicked);
    }
  }

  @Override
  public LearnAboutPicTileView buildView(ViewGroup parent) {
    LearnAboutPicTileView v = new LearnAboutPicTileView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePostBind(LearnAboutPicTileView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.refresh();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, LearnAboutPicTileView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeLearnAboutPicViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeLearnAboutPicViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Stores into onTileClicked and ends up in setOnTileClicked, despite the builder method's name.
   */
  @Override
  public HomeLearnAboutPicViewModel onClick(
      Function1<? super HomeTile.LearnAboutPicTile, Unit> onTileClicked) {
    onMutation();
    this.onTileClicked = onTileClicked;
    return this;
  }

  @Override
  public HomeLearnAboutPicViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HomeLearnAboutPicViewModel tile(@NotNull HomeTile.LearnAboutPicTile tile) {
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    }
    // Bit 0 is marked before onMutation and the field write; addTo relies on it being set.
    setFields.set(0);
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public void unbind(LearnAboutPicTileView object) {
    super.unbind(object);
    // Only the handler is cleared on unbind; the tile stays on the view until the next bind.
    object.setOnTileClicked(null);
  }

  @Override
  public String toString() {
    return "HomeLearnAboutPicViewModel_{"
        + "tile_LearnAboutPicTile=" + tile
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeLearnAboutPicViewModel)) return false;
    if (!super.equals(o)) return false;
    HomeLearnAboutPicViewModel that = (HomeLearnAboutPicViewModel) o;
    if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) return false;
    // Two models with the same tile and different non-null handlers are equal, so Epoxy's diffing
    // sees no change between them.
    if ((onTileClicked == null) != (that.onTileClicked == null)) {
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
    // Result is (h·923521 + tileHash)·31 + 1 when a handler is set, where h is super.hashCode()
    // and 923521 is 31 to the fourth; overflow wraps in int arithmetic.
    result = 31 * result + (onTileClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after super.addTo and addWithDebugValidation, so the throw comes after the
    // model has already been handed to the controller.
    if (!setFields.get(0)) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }
}
