/*
 * Epoxy model that places a full-width CountdownSummerPromoTileView in a list and holds a required
 * HomeTile.CountdownSummerPromoTile plus an optional no-argument click callback. It is configured
 * by chaining tile(), onClick() and id(), then added with addTo(), which throws when tile() was
 * skipped. bind copies the tile and callback into the view, and handlePostBind then calls its
 * bindAttributes(); when a previous model of the same type is given, only changed values are
 * copied. Epoxy compares models through equals and hashCode, which use the tile's value but only
 * the callback's presence.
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
 * Model for the countdown summer promo in the dashboard
 */
public class CountdownSummerPromoViewModel
        extends EpoxyModel<CountdownSummerPromoTileView>
        implements CountdownSummerPromoModelBuilder, GeneratedModel<CountdownSummerPromoTileView> {
  /**
   * tile() sets bit 0 and addTo checks it, so a model cannot be added without a tile.
   */
  private final BitSet setFlags = new BitSet(2);
  @NotNull private HomeTile.CountdownSummerPromoTile tile;
  private Function0<Unit> onClick = null;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the promo fill its row; with 3 spans it takes all 3.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // Views are built in buildView, so asking for a layout resource is an error.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(CountdownSummerPromoTileView viewHolder) {
    super.bind(viewHolder);
    viewHolder.setTile(this.tile);
    viewHolder.setOnClick(this.onClick);
  }

  @Override
  public void bind(CountdownSummerPromoTileView viewHolder, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CountdownSummerPromoViewModel)) {
      // A previous model of another type gives nothing to diff against, so everything is bound.
      this.bind(viewHolder);
    } else {
      CountdownSummerPromoViewModel that = (CountdownSummerPromoViewModel)previousModel;
      super.bind(viewHolder);
      // setTile runs only when the tiles differ by equals; null on either side is handled without
      // calling equals on null.
      boolean tileChanged = this.tile != null ? !this.tile.equals(that.tile) : that.tile != null;
      if (tileChanged) {
        viewHolder.setTile(this.tile);
      }

      boolean thisClickNull;
      boolean thatClickNull;
      if (this.onClick == null) {
        thisClickNull = true;
      } else {
        thisClickNull = false;
      }

      if (that.onClick == null) {
        thatClickNull = true;
      } else {
        thatClickNull = false;
      }

      // Only a change between having and lacking a callback is pushed to the view.
      if (thisClickNull != thatClickNull) {
        viewHolder.setOnClick(this.onClick);
      }

    }
  }

  @Override
  public CountdownSummerPromoTileView buildView(ViewGroup parent) {
    CountdownSummerPromoTileView v = new CountdownSummerPromoTileView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(CountdownSummerPromoTileView viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs once tile and callback are in place, so bindAttributes works from the full state.
    viewHolder.bindAttributes();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CountdownSummerPromoTileView viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public CountdownSummerPromoViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public CountdownSummerPromoViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CountdownSummerPromoViewModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public CountdownSummerPromoViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CountdownSummerPromoViewModel tile(@NotNull HomeTile.CountdownSummerPromoTile tile) {
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    } else {
      // Sets the required-property bit that addTo checks.
      setFlags.set(0);
      onMutation();
      this.tile = tile;
      return this;
    }
  }

  @Override
  public void unbind(CountdownSummerPromoTileView viewHolder) {
    super.unbind(viewHolder);
    // Detaches the callback when the view is released for reuse.
    viewHolder.setOnClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof CountdownSummerPromoViewModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      CountdownSummerPromoViewModel that = (CountdownSummerPromoViewModel)o;
      if (this.tile != null ? !this.tile.equals(that.tile) : that.tile != null) {
        return false;
      } else {
        boolean thisClickNull;
        boolean thatClickNull;
        compareOnClick: {
          // thatClickNull ends true through the break or false after it; equality needs both to
          // agree on having a callback.
          thisClickNull = this.onClick == null;
          if (that.onClick == null) {
            thatClickNull = true;
            break compareOnClick;
          }

          thatClickNull = false;
        }


        return thisClickNull == thatClickNull;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each of these steps adds 0 and only multiplies by 31; for super hash 2, tile hash 5 and no
    // callback: 2*31^4 = 1847042, then *31+5 = 57258307, then *31+0 = 1775007517.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (this.tile != null ? this.tile.hashCode() : 0);
    result = 31 * result + (this.onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Throws IllegalStateException when tile() was never called on this model.
    if (!this.setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }

  @Override
  public String toString() {
    return "HomeCountdownSummerPromoViewModel_{"
        + "tile_CountdownSummerPromoTile=" + tile
        + "}"
        + super.toString();
  }
}
