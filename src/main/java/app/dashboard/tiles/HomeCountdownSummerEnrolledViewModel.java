/*
 * Drives a CountdownSummerEnrolledTileView, built in code at full width and content height, from a
 * required HomeTile.CountdownSummerEnrolledTile and an optional no-argument click callback. The
 * chained setters fill the fields, tile() also marking bit 0 of setFields, and addTo refuses a
 * model whose tile was never given. Binding either sets both values or, when the previous model is
 * the same class, only the ones that changed, and refresh is called on the view after every bind.
 * Equality, and with it Epoxy's diffing, treats the callback as a yes-or-no flag rather than
 * comparing lambdas.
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

public class HomeCountdownSummerEnrolledViewModel extends EpoxyModel<CountdownSummerEnrolledTileView>
    implements GeneratedModel<CountdownSummerEnrolledTileView>, CountdownSummerEnrolledTileModelBuilder {
  /**
   * Tracks required setters; bit 0 is set by tile() and checked in addTo.
   */
  private final BitSet setFields = new BitSet(2);

  @NotNull
  private HomeTile.CountdownSummerEnrolledTile tile;

  private Function0<Unit> onClick = null;

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The tile always takes every span the layout manager reports, e.g. 3 of 3.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(CountdownSummerEnrolledTileView object) {
    super.bind(object);
    object.setTile(tile);
    object.setOnClick(onClick);
  }

  @Override
  public void bind(CountdownSummerEnrolledTileView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so every field is bound
    // afresh.
    if (!(previousModel instanceof HomeCountdownSummerEnrolledViewModel)) {
      bind(object);
      return;
    }
    HomeCountdownSummerEnrolledViewModel that = (HomeCountdownSummerEnrolledViewModel) previousModel;
    super.bind(object);
    // Null-aware comparison: setTile runs only when the tiles differ by equals, so an equal tile
    // leaves the view untouched.
    if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
      object.setTile(tile);
    }
    // The callback is reapplied only when it appears or disappears; replacing one non-null lambda
    // with another does not reach the view here.
    Function0<Unit> localOnClick = onClick;
    if ((localOnClick == null) != (that.onClick == null)) {
      object.setOnClick(localOnClick);
    }
  }

  @Override
  public CountdownSummerEnrolledTileView buildView(ViewGroup parent) {
    CountdownSummerEnrolledTileView v = new CountdownSummerEnrolledTileView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so any request for a layout resource fails here.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePostBind(CountdownSummerEnrolledTileView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.refresh();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, CountdownSummerEnrolledTileView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeCountdownSummerEnrolledViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeCountdownSummerEnrolledViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeCountdownSummerEnrolledViewModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public HomeCountdownSummerEnrolledViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HomeCountdownSummerEnrolledViewModel tile(@NotNull HomeTile.CountdownSummerEnrolledTile tile) {
    // Rejected before bit 0 is set, so a null argument leaves the model as if tile() had never
    // been called.
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    }
    setFields.set(0);
    onMutation();
    this.tile = tile;
    return this;
  }

  @Override
  public void unbind(CountdownSummerEnrolledTileView object) {
    super.unbind(object);
    object.setOnClick(null);
  }

  @Override
  public String toString() {
    return "HomeCountdownSummerEnrolledViewModel_{"
        + "tile_CountdownSummerEnrolledTile=" + tile
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeCountdownSummerEnrolledViewModel)) return false;
    if (!super.equals(o)) return false;
    HomeCountdownSummerEnrolledViewModel that = (HomeCountdownSummerEnrolledViewModel) o;
    // Example: two models holding equal tiles and different non-null lambdas compare equal,
    // because only the presence of onClick is checked.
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
    // Adds 1 or 0 for the callback, matching equals, which ignores which lambda it is.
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
