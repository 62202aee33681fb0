/*
 * Defines the Epoxy model for a full-width tile drawn by a PurchaseCarWashTileView that is built
 * in code. The model carries a required HomeTile.PurchaseCarWashTile and an optional click
 * callback. tile() sets bit 0 of assignedAttributes, and addTo refuses a model without it. Binding
 * is either full or diffed against a previous model of the same class. It is wrapped in validation
 * that the model has not changed, and afterwards the view's updateState runs. equals and hashCode
 * compare the tile by value and the callback only by presence.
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

public class PurchaseCarWashTileModel extends EpoxyModel<PurchaseCarWashTileView> implements GeneratedModel<PurchaseCarWashTileView>, PurchaseCarWashTileModelBuilder {
    // bit 0 records whether the required tile attribute has been set
    private final BitSet assignedAttributes;
    /**
     * Null until tile(...) succeeds. The comparison code below copes with that null.
     */
    @NotNull
    private HomeTile.PurchaseCarWashTile tile;
    /**
     * Optional; a null value is handed to the view as no click handler.
     */
    private Function0<Unit> onClickListener;

    public PurchaseCarWashTileModel() {
        super();
        // Allocated for two bits, but only bit 0 is ever read or written.
        this.assignedAttributes = new BitSet(2);
        this.onClickListener = null;
    }

    @Override
    public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Returns every column, e.g. 2 of 2, so the tile occupies a whole grid row.
        return totalSpanCount;
    }

    @Override
    public PurchaseCarWashTileModel id(final CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PurchaseCarWashTileModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public PurchaseCarWashTileModel onClick(final Function0<Unit> onClickListener) {
        // Precedes the assignment so Epoxy can reject edits after the model has been added to a
        // controller.
        this.onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public PurchaseCarWashTileModel spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public PurchaseCarWashTileModel tile(@NotNull final HomeTile.PurchaseCarWashTile tile) {
        // A null argument throws IllegalArgumentException and changes nothing.
        if (tile != null) {
            // Sets the flag that addTo needs to pass.
            this.assignedAttributes.set(0);
            this.onMutation();
            this.tile = tile;
            return this;
        }
        throw new IllegalArgumentException("tile cannot be null");
    }

    @Override
    public void bind(final PurchaseCarWashTileView view) {
        super.bind(view);
        // Non-diffed bind: both setters always run.
        view.setTile(this.tile);
        view.setOnClick(this.onClickListener);
    }

    @Override
    public void bind(final PurchaseCarWashTileView purchaseCarWashTileView, final EpoxyModel previousModel) {
        // Only another model of this class can serve as a diff base. Anything else takes the full
        // bind below.
        if (previousModel instanceof PurchaseCarWashTileModel) {
            final PurchaseCarWashTileModel purchaseCarWashTileModel = (PurchaseCarWashTileModel) previousModel;
            super.bind(purchaseCarWashTileView);
            final HomeTile.PurchaseCarWashTile tile = this.tile;
            if (tile != null) {
                // setTile is skipped when the tile is equal by equals to the previous one.
                if (!tile.equals(purchaseCarWashTileModel.tile)) {
                    purchaseCarWashTileView.setTile(this.tile);
                }
            } else if (purchaseCarWashTileModel.tile != null) {
                purchaseCarWashTileView.setTile(this.tile);
            }
            // Re-sends the listener only when its presence changes. A new non-null listener
            // replacing an old one is not pushed here.
            if (((this.onClickListener == null) ? 1 : 0) != ((purchaseCarWashTileModel.onClickListener == null) ? 1 : 0)) {
                purchaseCarWashTileView.setOnClick(this.onClickListener);
            }
            return;
        }
        this.bind(purchaseCarWashTileView);
    }

    @Override
    public PurchaseCarWashTileView buildView(final ViewGroup viewGroup) {
        final PurchaseCarWashTileView view = new PurchaseCarWashTileView(viewGroup.getContext());
        // The view is full width and its height wraps the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(final PurchaseCarWashTileView purchaseCarWashTileView, final int position) {
        // updateState runs after all setters, so it sees the final tile and listener. The check
        // throws if the model changed during binding.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        purchaseCarWashTileView.updateState();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final PurchaseCarWashTileView purchaseCarWashTileView, final int position) {
        // Throws with this message if the model was changed after being added but before binding.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(final PurchaseCarWashTileView view) {
        super.unbind(view);
        // Nulling the listener keeps a recycled view from calling into this model.
        view.setOnClick(null);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PurchaseCarWashTileModel)) {
            return false;
        }
        // The base class's comparison must succeed before the tile and listener are looked at.
        if (!super.equals(o)) {
            return false;
        }
        final PurchaseCarWashTileModel purchaseCarWashTileModel = (PurchaseCarWashTileModel) o;
        purchaseCarWashTileModel.getClass();
        final HomeTile.PurchaseCarWashTile tile = this.tile;
        if (tile != null) {
            if (!tile.equals(purchaseCarWashTileModel.tile)) {
                return false;
            }
        } else if (purchaseCarWashTileModel.tile != null) {
            return false;
        }
        // Presence, not identity, decides listener equality, matching the 0 or 1 listener term in
        // hashCode.
        if (this.onClickListener == null) {
            if (purchaseCarWashTileModel.onClickListener != null) {
                return false;
            }
        }
        else if (purchaseCarWashTileModel.onClickListener == null) {
            return false;
        }
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        // buildView makes the view in code, so no layout id can be given.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Zero terms only scale by 31. Example: super hash 0, tile hash 10, no listener gives
        // 10*31 + 0 = 310. Wraps on int overflow.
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
        // The tile check runs only after adding, so the IllegalStateException arrives once the
        // controller already has the model.
        this.addWithDebugValidation(controller);
        if (this.assignedAttributes.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setTile");
    }

    @Override
    public String toString() {
        // Ends with the base model's own toString.
        return "HomePurchaseCarWashViewModel_{tile_PurchaseCarWashTile=" + this.tile + "}" + super.toString();
    }
}
