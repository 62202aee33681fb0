/*
 * Epoxy model that feeds a required HomeTile.ThumbsUpTile and an optional no-argument click
 * callback into a full-width ThumbsUpTileView. Chained setters configure it, and addTo throws
 * unless tile() has been called. After the tile and callback are bound, handlePostBind invokes the
 * view's bind(), and the diff bind against a previous model of the same type updates only what
 * differs. equals and hashCode count the callback only by presence, while the tile is compared by
 * value.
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
 * Model class representing the Thumbs up tile on the home screen.
 */
public class ThumbsUpViewModel
        extends EpoxyModel<ThumbsUpTileView>
        implements ThumbsUpModelBuilder, GeneratedModel<ThumbsUpTileView> {
  /**
   * Bit 0 tracks whether tile() has supplied the required tile; addTo checks it.
   */
  private final BitSet setFlags = new BitSet(2);
  @NotNull private HomeTile.ThumbsUpTile tile;
  private Function0<Unit> onClick = null;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full row width: a 2-span grid gives this tile both spans.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // Views are created in buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(ThumbsUpTileView viewHolder) {
    super.bind(viewHolder);
    viewHolder.setTile(this.tile);
    viewHolder.setOnClick(this.onClick);
  }

  @Override
  public void bind(
      ThumbsUpTileView viewHolder, EpoxyModel<?> previousModel) {
    // A previous model of another type means nothing can be diffed, so all values are bound.
    if (!(previousModel instanceof ThumbsUpViewModel)) {
      this.bind(viewHolder);
    } else {
      ThumbsUpViewModel that = (ThumbsUpViewModel)previousModel;
      super.bind(viewHolder);
      // Null-safe equality check on the tile; an equal tile is not re-sent.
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

      // A replacement callback is pushed only when presence changes between the two models.
      if (thisClickNull != thatClickNull) {
        viewHolder.setOnClick(this.onClick);
      }

    }
  }

  @Override
  public ThumbsUpTileView buildView(ViewGroup parent) {
    ThumbsUpTileView v = new ThumbsUpTileView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(ThumbsUpTileView viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called after setTile and setOnClick, so the view's bind() runs with both values set.
    viewHolder.bind();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ThumbsUpTileView viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public ThumbsUpViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public ThumbsUpViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ThumbsUpViewModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public ThumbsUpViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ThumbsUpViewModel tile(@NotNull HomeTile.ThumbsUpTile tile) {
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    } else {
      // Marks the tile as provided for the check in addTo.
      setFlags.set(0);
      onMutation();
      this.tile = tile;
      return this;
    }
  }

  @Override
  public void unbind(ThumbsUpTileView viewHolder) {
    super.unbind(viewHolder);
    // Unbinding removes the click handler from the view.
    viewHolder.setOnClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof ThumbsUpViewModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      ThumbsUpViewModel that = (ThumbsUpViewModel)o;
      if (this.tile != null ? !this.tile.equals(that.tile) : that.tile != null) {
        return false;
      } else {
        boolean thisClickNull;
        boolean thatClickNull;
        compareOnClick: {
          // thatClickNull is true via the break and false otherwise; models match only when both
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
    // Zero terms: each multiplies by 31 and adds nothing. For super hash 1, tile hash 2, no
    // callback: 923521, 28629153, 887503743.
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
    // Enforces the required tile with IllegalStateException.
    if (!this.setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }

  @Override
  public String toString() {
    return "HomeThumbsUpViewModel_{"
        + "tile_ThumbsUpTile=" + tile
        + "}"
        + super.toString();
  }
}
