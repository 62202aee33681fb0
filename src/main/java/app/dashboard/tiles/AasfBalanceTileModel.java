/*
 * Describes one full-width dashboard tile in an Epoxy list. Callers chain tile(...) and optionally
 * onClick(...), then add the model to an EpoxyController. Epoxy later creates an
 * AasfBalanceTileView in code and binds the tile and click callback onto it, either fully or by
 * diffing against the previous model. Bit 0 of assignedAttributes carries the required-tile rule
 * from tile() to addTo. The onMutation calls and the pre- and post-bind checks keep the model
 * unchanged once it has been added. equals and hashCode drive Epoxy's change detection and count
 * the callback only by whether it is present.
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

public class AasfBalanceTileModel extends EpoxyModel<AasfBalanceTileView> implements GeneratedModel<AasfBalanceTileView>, AasfBalanceTileModelBuilder {
    // bit 0 records whether the required tile attribute has been set
    private final BitSet assignedAttributes;
    /**
     * Stays null until tile(...) is called. equals, hashCode and the diff bind all handle that
     * null case.
     */
    @NotNull
    private HomeTile.AasfBalanceTile tile;
    /**
     * Null means no click handler. The full bind hands null straight to the view.
     */
    private Function0<Unit> onClickListener;

    public AasfBalanceTileModel() {
        super();
        // Sized for two bits, but only bit 0 is ever set or read.
        this.assignedAttributes = new BitSet(2);
        this.onClickListener = null;
    }

    @Override
    public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Returning the whole count makes the tile fill a grid row, e.g. 2 of 2 columns.
        return totalSpanCount;
    }

    @Override
    public AasfBalanceTileModel id(final CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public AasfBalanceTileModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public AasfBalanceTileModel onClick(final Function0<Unit> onClickListener) {
        // onMutation runs before the field changes, so Epoxy can refuse the edit on a model
        // already added to a controller.
        this.onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public AasfBalanceTileModel spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public AasfBalanceTileModel tile(@NotNull final HomeTile.AasfBalanceTile tile) {
        // A null tile throws IllegalArgumentException and leaves both bit 0 and the field
        // untouched.
        if (tile != null) {
            // Records that the required attribute was supplied, for the check in addTo.
            this.assignedAttributes.set(0);
            this.onMutation();
            this.tile = tile;
            return this;
        }
        throw new IllegalArgumentException("tile cannot be null");
    }

    @Override
    public void bind(final AasfBalanceTileView view) {
        super.bind(view);
        // The full bind pushes both values unconditionally, without comparing them to earlier
        // state.
        view.setTile(this.tile);
        view.setOnClick(this.onClickListener);
    }

    @Override
    public void bind(final AasfBalanceTileView aasfBalanceTileView, final EpoxyModel previousModel) {
        // Only a previous model of this same class can be diffed. Any other type falls through to
        // the full bind at the bottom.
        if (previousModel instanceof AasfBalanceTileModel) {
            final AasfBalanceTileModel aasfBalanceTileModel = (AasfBalanceTileModel) previousModel;
            super.bind(aasfBalanceTileView);
            final HomeTile.AasfBalanceTile tile = this.tile;
            if (tile != null) {
                // setTile is skipped when the new tile equals the old one by equals, so an
                // unchanged tile costs no view update.
                if (!tile.equals(aasfBalanceTileModel.tile)) {
                    aasfBalanceTileView.setTile(this.tile);
                }
            } else if (aasfBalanceTileModel.tile != null) {
                aasfBalanceTileView.setTile(this.tile);
            }
            // Only presence is compared: null versus non-null triggers setOnClick, while two
            // different non-null listeners leave the view's current one in place.
            if (((this.onClickListener == null) ? 1 : 0) != ((aasfBalanceTileModel.onClickListener == null) ? 1 : 0)) {
                aasfBalanceTileView.setOnClick(this.onClickListener);
            }
            return;
        }
        this.bind(aasfBalanceTileView);
    }

    @Override
    public AasfBalanceTileView buildView(final ViewGroup viewGroup) {
        final AasfBalanceTileView view = new AasfBalanceTileView(viewGroup.getContext());
        // Full width, height fitted to content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(final AasfBalanceTileView aasfBalanceTileView, final int position) {
        // Runs after the bind setters, so refresh sees both the tile and the listener. The check
        // throws with this message if binding altered the model.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        aasfBalanceTileView.refresh();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final AasfBalanceTileView aasfBalanceTileView, final int position) {
        // Throws with this message if the model was changed after it was added and before this
        // bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(final AasfBalanceTileView view) {
        super.unbind(view);
        // Drops the listener so a recycled view no longer calls back into this model.
        view.setOnClick(null);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AasfBalanceTileModel)) {
            return false;
        }
        // The base class compares its own fields first. The tile and listener checks below only
        // matter when those match.
        if (!super.equals(o)) {
            return false;
        }
        final AasfBalanceTileModel aasfBalanceTileModel = (AasfBalanceTileModel) o;
        aasfBalanceTileModel.getClass();
        final HomeTile.AasfBalanceTile tile = this.tile;
        if (tile != null) {
            if (!tile.equals(aasfBalanceTileModel.tile)) {
                return false;
            }
        } else if (aasfBalanceTileModel.tile != null) {
            return false;
        }
        // Listeners count as equal when both are null or both are set, never by identity, which
        // matches the 0/1 term in hashCode.
        if (this.onClickListener == null) {
            if (aasfBalanceTileModel.onClickListener != null) {
                return false;
            }
        }
        else if (aasfBalanceTileModel.onClickListener == null) {
            return false;
        }
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource backs this model; buildView supplies the view instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        // The zero terms only scale by 31. Example: with super.hashCode() 0 and a tile hash of 5,
        // the result is 5*31 = 155, or 156 with a listener. Int arithmetic wraps on overflow.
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
        // The tile check runs only after the model has been handed to the controller, so a missing
        // tile throws IllegalStateException after adding.
        this.addWithDebugValidation(controller);
        if (this.assignedAttributes.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setTile");
    }

    @Override
    public String toString() {
        // The label text is followed by the base model's own toString.
        return "HomeAasfBalanceViewModel_{tile_AasfBalanceTile=" + this.tile + "}" + super.toString();
    }
}
