/*
 * Epoxy model for a full-width PicInitFullTileView that holds a required HomeTile.PicInitFullTile
 * and two optional callbacks that each receive the tile: one stored by onTileClick, the other by
 * onPicInitFullClick under the name onPaymentClicked. addTo throws if tile() was never called.
 * Binding sets the tile and both callbacks, then handlePostBind asks the view to
 * updatePaymentText, and the two-argument bind re-sends only what changed since the previous
 * model. equals and hashCode treat the tile by value and each callback by presence alone, and
 * unbind clears both callbacks.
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

/**
 * Model for the init full tile in the dashboard
 */
public class PicInitFullViewModel
        extends EpoxyModel<PicInitFullTileView>
        implements PicInitFullModelBuilder, GeneratedModel<PicInitFullTileView> {
  /**
   * tile() sets bit 0; addTo refuses the model while it is clear.
   */
  private final BitSet setFlags = new BitSet(3);
  @NotNull
  private HomeTile.PicInitFullTile tile;
  /**
   * Both callbacks take the tile itself as argument and may stay null.
   */
  private Function1<? super HomeTile.PicInitFullTile, Unit> onTileClicked = null;
  private Function1<? super HomeTile.PicInitFullTile, Unit> onPaymentClicked = null;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The tile fills every span of its row, e.g. 2 of 2.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // No layout resource exists; the view comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(PicInitFullTileView viewHolder) {
    super.bind(viewHolder);
    viewHolder.setTile(this.tile);
    viewHolder.setOnTileClicked(this.onTileClicked);
    viewHolder.setOnPaymentClicked(this.onPaymentClicked);
  }

  @Override
  public void bind(PicInitFullTileView viewHolder, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof PicInitFullViewModel)) {
      this.bind(viewHolder);
    } else {
      PicInitFullViewModel that = (PicInitFullViewModel)previousModel;
      super.bind(viewHolder);
      // Value comparison that tolerates null; only a real difference triggers setTile.
      boolean tileChanged = this.tile != null ? !this.tile.equals(that.tile) : that.tile != null;

      boolean thisNull;
      boolean thatNull;
      if (tileChanged) {
        viewHolder.setTile(this.tile);
      }

      if(this.onTileClicked == null){
        thisNull = true;
      }
      else {
        thisNull = false;
      }
      if(that.onTileClicked == null){
        thatNull = true;
      }
      else {
        thatNull = false;
      }
      if (thisNull != thatNull) {
        viewHolder.setOnTileClicked(this.onTileClicked);
      }

      // thisNull and thatNull are reused here for the payment callback, recomputed before
      // comparison.
      if (this.onPaymentClicked == null) {
        thisNull = true;
      } else {
        thisNull = false;
      }

      if (that.onPaymentClicked == null) {
        thatNull = true;
      } else {
        thatNull = false;
      }

      // Like the tile-click callback, this is re-sent only when its presence changes.
      if (thisNull != thatNull) {
        viewHolder.setOnPaymentClicked(this.onPaymentClicked);
      }

    }
  }

  @Override
  public PicInitFullTileView buildView(ViewGroup parent) {
    PicInitFullTileView v = new PicInitFullTileView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(PicInitFullTileView viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called only after the tile and both callbacks have been applied to the view.
    viewHolder.updatePaymentText();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PicInitFullTileView viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PicInitFullViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PicInitFullViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PicInitFullViewModel onPicInitFullClick(Function1<? super HomeTile.PicInitFullTile, Unit> onPaymentClicked) {
    onMutation();
    this.onPaymentClicked = onPaymentClicked;
    return this;
  }

  @Override
  public PicInitFullViewModel onTileClick(Function1<? super HomeTile.PicInitFullTile, Unit> onTileClicked) {
    onMutation();
    this.onTileClicked = onTileClicked;
    return this;
  }

  @Override
  public PicInitFullViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PicInitFullViewModel tile(@NotNull HomeTile.PicInitFullTile tile) {
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    } else {
      // Records that the required tile was given; addTo checks this bit.
      setFlags.set(0);
      onMutation();
      this.tile = tile;
      return this;
    }
  }

  @Override
  public void unbind(PicInitFullTileView viewHolder) {
    super.unbind(viewHolder);
    // Both callbacks are dropped so a reused view keeps neither.
    viewHolder.setOnTileClicked(null);
    viewHolder.setOnPaymentClicked(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof PicInitFullViewModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      PicInitFullViewModel that = (PicInitFullViewModel)o;
      if (this.tile != null ? !this.tile.equals(that.tile) : that.tile != null) {
        return false;
      } else {
        // Models differ as soon as only one of them has a tile-click callback.
        boolean thisTileClickedNull = this.onTileClicked == null;
        boolean thatTileClickedNull;
        if (that.onTileClicked == null) {
          thatTileClickedNull = true;
        } else {
          thatTileClickedNull = false;
        }
        if(thisTileClickedNull != thatTileClickedNull){
          return false;
        }
        // True when both models have a payment callback or both lack one; e.g. present vs null
        // gives true == false, so false.
        return !(this.onPaymentClicked == null) == !(that.onPaymentClicked == null);
      }
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four zero terms only multiply by 31. With super hash 0, tile hash 1, both callbacks
    // present: 1, then 32, then 993.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (this.tile != null ? this.tile.hashCode() : 0);
    result = 31 * result + (this.onTileClicked != null ? 1 : 0);
    result = 31 * result + (this.onPaymentClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Fails with IllegalStateException if tile() was never called.
    if (!this.setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }

  @Override
  public String toString() {
    return "HomePicInitFullViewModel_{"
        + "tile_PicInitFullTile=" + tile
        + "}" + super.toString();
  }
}
