/*
 * Supplies Epoxy with a tile model that creates an OrderNowHalfAltTileView in code. It binds a
 * HomeTile.OrderNowHalfTile and an optional click callback onto that view. The tile is required:
 * tile() sets bit 0 of assignedAttributes, and addTo throws if that bit was never set. Once added,
 * onMutation and the pre- and post-bind validations forbid further edits. After binding, the
 * view's own bind() is called. Change detection uses equals for the tile and presence alone for
 * the callback.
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

public class OrderNowHalfTileModel extends EpoxyModel<OrderNowHalfAltTileView> implements GeneratedModel<OrderNowHalfAltTileView>, OrderNowHalfTileModelBuilder {
    // bit 0 records whether the required tile attribute has been set
    private final BitSet assignedAttributes;
    /**
     * Remains null until tile(...) is called. The comparisons in equals, hashCode and the diff
     * bind allow for that.
     */
    @NotNull
    private HomeTile.OrderNowHalfTile tile;
    /**
     * Null means no click action, and the view receives it as null.
     */
    private Function0<Unit> onClickListener;

    public OrderNowHalfTileModel() {
        super();
        // Space for two flags, yet only bit 0 is used.
        this.assignedAttributes = new BitSet(2);
        this.onClickListener = null;
    }

    @Override
    public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Always the whole span count, so the tile takes a full row, e.g. 2 of 2 columns.
        return totalSpanCount;
    }

    @Override
    public OrderNowHalfTileModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderNowHalfTileModel id(final CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public OrderNowHalfTileModel onClick(final Function0<Unit> onClickListener) {
        // onMutation runs before the assignment so Epoxy can block edits to a model already added.
        this.onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public OrderNowHalfTileModel spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public OrderNowHalfTileModel tile(@NotNull final HomeTile.OrderNowHalfTile tile) {
        // Null throws IllegalArgumentException before the flag or the field is changed.
        if (tile != null) {
            // Marks the required tile as set, which addTo checks.
            this.assignedAttributes.set(0);
            this.onMutation();
            this.tile = tile;
            return this;
        }
        throw new IllegalArgumentException("tile cannot be null");
    }

    @Override
    public void bind(final OrderNowHalfAltTileView view) {
        super.bind(view);
        // The full bind sends both values without comparing them to earlier state.
        view.setTile(this.tile);
        view.setOnClick(this.onClickListener);
    }

    @Override
    public void bind(final OrderNowHalfAltTileView orderNowHalfAltTileView, final EpoxyModel previousModel) {
        // Diffing is only possible against a previous model of this class. Other types take the
        // full bind at the end.
        if (previousModel instanceof OrderNowHalfTileModel) {
            final OrderNowHalfTileModel orderNowHalfTileModel = (OrderNowHalfTileModel) previousModel;
            super.bind(orderNowHalfAltTileView);
            final HomeTile.OrderNowHalfTile tile = this.tile;
            if (tile != null) {
                // The tile is resent only when it fails equals against the previous tile.
                if (!tile.equals(orderNowHalfTileModel.tile)) {
                    orderNowHalfAltTileView.setTile(this.tile);
                }
            } else if (orderNowHalfTileModel.tile != null) {
                orderNowHalfAltTileView.setTile(this.tile);
            }
            // setOnClick runs only when one listener is null and the other is not. Replacing one
            // non-null listener with another leaves the view as is.
            if (((this.onClickListener == null) ? 1 : 0) != ((orderNowHalfTileModel.onClickListener == null) ? 1 : 0)) {
                orderNowHalfAltTileView.setOnClick(this.onClickListener);
            }
            return;
        }
        this.bind(orderNowHalfAltTileView);
    }

    @Override
    public OrderNowHalfAltTileView buildView(final ViewGroup viewGroup) {
        final OrderNowHalfAltTileView view = new OrderNowHalfAltTileView(viewGroup.getContext());
        // The tile fills the width and its height fits the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(final OrderNowHalfAltTileView orderNowHalfAltTileView, final int position) {
        // The view's bind() follows all setters, so it works with the final values. The validation
        // throws if the model was changed during binding.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        orderNowHalfAltTileView.bind();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final OrderNowHalfAltTileView orderNowHalfAltTileView, final int position) {
        // Throws with this message when the model changed between being added and being bound.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(final OrderNowHalfAltTileView view) {
        super.unbind(view);
        // Removing the listener keeps a recycled view from invoking this model's callback.
        view.setOnClick(null);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderNowHalfTileModel)) {
            return false;
        }
        // The base class's fields are compared first, and a mismatch there ends the comparison.
        if (!super.equals(o)) {
            return false;
        }
        final OrderNowHalfTileModel orderNowHalfTileModel = (OrderNowHalfTileModel) o;
        orderNowHalfTileModel.getClass();
        final HomeTile.OrderNowHalfTile tile = this.tile;
        if (tile != null) {
            if (!tile.equals(orderNowHalfTileModel.tile)) {
                return false;
            }
        } else if (orderNowHalfTileModel.tile != null) {
            return false;
        }
        // Both listeners null or both set counts as equal. Identity is ignored, as in hashCode.
        if (this.onClickListener == null) {
            if (orderNowHalfTileModel.onClickListener != null) {
                return false;
            }
        }
        else if (orderNowHalfTileModel.onClickListener == null) {
            return false;
        }
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        // Layout ids are unsupported because buildView constructs the view directly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Zero slots just multiply by 31. Example: super hash 0, tile hash 4, listener set gives
        // 4*31 + 1 = 125. Int overflow wraps.
        final int base = (super.hashCode() * 31 + 0) * 31 + 0;
        int onClickHash = 0;
        final int prefix = ((base * 31 + 0) * 31 + 0) * 31;
        int hashCode;
        if (this.tile != null) {
            hashCode = this.tile.hashCode();
        }
        else {
            hashCode = 0;
        }
        final int withTile = (prefix + hashCode) * 31;
        if (this.onClickListener != null) {
            onClickHash = 1;
        }
        return withTile + onClickHash;
    }

    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // Because the check comes after the add, the controller already holds the model when a
        // missing tile raises IllegalStateException.
        if (this.assignedAttributes.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setTile");
    }

    @Override
    public String toString() {
        // Appends the base model's toString after the tile text.
        return "HomeOrderNowHalfViewModel_{tile_OrderNowHalfTile=" + this.tile + "}" + super.toString();
    }
}
