/*
 * Epoxy model that shows one full-width AddPaymentTileView holding a required
 * HomeTile.AddPaymentTile and an optional no-argument click callback. Callers chain tile(),
 * onClick() and id(), then addTo(), which throws if tile() was never called. bind pushes both
 * values into the view before handlePostBind calls the view's bind(), and the two-argument bind
 * sends only what differs from the previous model. equals and hashCode, which Epoxy uses to detect
 * changed models, compare the tile by value but the callback only by presence.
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

/** Model class representing the 'No Payment' tile on the home screen */
public class AddPaymentViewModel extends EpoxyModel<AddPaymentTileView> implements AddPaymentModelBuilder, GeneratedModel<AddPaymentTileView> {
  /**
   * Bit 0 is set by tile() and read by addTo, which refuses a model whose tile was never supplied.
   */
  private final BitSet setFlags = new BitSet(2);
  @NotNull private HomeTile.AddPaymentTile tile;
  private Function0<Unit> onClick = null;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row: in a grid of 2 spans the tile gets both spans at any position.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // The tile has no layout resource; buildView constructs the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(AddPaymentTileView viewHolder) {
    super.bind(viewHolder);
    viewHolder.setTile(this.tile);
    viewHolder.setOnClick(this.onClick);
  }

  @Override
  public void bind(AddPaymentTileView viewHolder, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof AddPaymentViewModel)) {
      this.bind(viewHolder);
    } else {
      AddPaymentViewModel that = (AddPaymentViewModel)previousModel;
      super.bind(viewHolder);
      // Null-safe value comparison; setTile is skipped when the new tile equals the previous
      // model's tile.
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

      // The callback is re-sent only when it flips between null and non-null, the same test equals
      // applies.
      if (thisClickNull != thatClickNull) {
        viewHolder.setOnClick(this.onClick);
      }

    }
  }

  @Override
  public AddPaymentTileView buildView(ViewGroup parent) {
    AddPaymentTileView v = new AddPaymentTileView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(AddPaymentTileView viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called after the properties are set, so the view's bind() sees the current tile and
    // callback.
    viewHolder.bind();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AddPaymentTileView viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public AddPaymentViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public AddPaymentViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AddPaymentViewModel onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public AddPaymentViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AddPaymentViewModel tile(@NotNull HomeTile.AddPaymentTile tile) {
    if (tile == null) {
      throw new IllegalArgumentException("tile cannot be null");
    } else {
      // Marks the required property as supplied so addTo passes.
      setFlags.set(0);
      onMutation();
      this.tile = tile;
      return this;
    }
  }

  @Override
  public void unbind(AddPaymentTileView viewHolder) {
    super.unbind(viewHolder);
    // Clears the callback so a recycled view holds no handler from this model.
    viewHolder.setOnClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof AddPaymentViewModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      AddPaymentViewModel that = (AddPaymentViewModel)o;
      if (this.tile != null ? !this.tile.equals(that.tile) : that.tile != null) {
        return false;
      } else {
        boolean thisClickNull;
        boolean thatClickNull;
        // The labeled block only sets thatClickNull; break skips the false assignment when
        // that.onClick is null, so the result is true when both or neither have a callback.
        compareOnClick: {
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
    // These four steps add 0 and only scale the value by 31; with super hash 0, tile hash 1 and a
    // callback present the result is 31*1 + 1 = 32.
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
    if (!this.setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTile");
    }
  }

  @Override
  public String toString() {
    return "HomeAddPaymentViewModel_{"
        + "tile_AddPaymentTile=" + tile
        + "}"
        + super.toString();
  }
}
