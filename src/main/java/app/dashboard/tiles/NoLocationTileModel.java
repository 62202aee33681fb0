/*
 * Backs a full-width dashboard tile for HomeTile.NoLocationTile in an Epoxy list. It pairs the
 * required tile with an optional click callback and creates a NoLocationTileView in code.
 * Builder-style setters return this for chaining and call onMutation before changing state;
 * addTo() throws if tile() never ran. Binding sets the tile and callback on the view,
 * handlePostBind then calls view.bind(), and unbind removes the callback. equals and hashCode
 * compare the tile by value but the callback only by presence.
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

public class NoLocationTileModel
    extends EpoxyModel<NoLocationTileView>
    implements GeneratedModel<NoLocationTileView>, NoLocationTileModelBuilder {
    @NotNull
    private HomeTile.NoLocationTile tile;
    /**
     * Null means no click handling; only its null-ness enters equality and diffing.
     */
    private Function0<Unit> onClick_OnClick = null;
    /**
     * Only bit 0 is touched: it is set by tile() and required by addTo.
     */
    private final BitSet tileSetFlags = new BitSet(2);

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Epoxy passes the total span count as the first argument, so returning it fills the whole
        // row.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void bind(NoLocationTileView view) {
        super.bind(view);
        view.setTile(tile);
        view.setOnClick(onClick_OnClick);
    }

    @Override
    public void bind(NoLocationTileView view, EpoxyModel lastModel) {
        // With no previous model of this class to compare against, every property is bound.
        if (!(lastModel instanceof NoLocationTileModel)) {
            this.bind(view);
        } else {
            NoLocationTileModel that = (NoLocationTileModel) lastModel;
            super.bind(view);
            // Skips setTile when the tile equals the previous one; any difference, including null
            // on one side, sets it again.
            if ((tile == null) != (that.tile == null) || (tile != null && !tile.equals(that.tile))) {
                view.setTile(tile);
            }
            // Only appearing or disappearing handlers are pushed; two non-null lambdas compare as
            // the same.
            if ((onClick_OnClick == null) != (that.onClick_OnClick == null)) {
                view.setOnClick(onClick_OnClick);
            }
        }
    }

    @Override
    public NoLocationTileView buildView(ViewGroup parent) {
        NoLocationTileView view = new NoLocationTileView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(NoLocationTileView view, int position) {
        // Detects a setter called during binding, then lets the view apply its state after all
        // setters.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bind();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, NoLocationTileView view, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NoLocationTileModel id(long layoutRes) {
        super.id(layoutRes);
        return this;
    }

    @Override
    public NoLocationTileModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public NoLocationTileModel onClick(Function0<Unit> onClick) {
        // Runs before the assignment so that an added model can be rejected while still unchanged.
        onMutation();
        onClick_OnClick = onClick;
        return this;
    }

    @Override
    public NoLocationTileModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public NoLocationTileModel tile(@NotNull HomeTile.NoLocationTile tile) {
        // A null tile fails here, before the flag is set, so addTo would still report the tile as
        // missing.
        if (tile == null) {
            throw new IllegalArgumentException("tile cannot be null");
        } else {
            tileSetFlags.set(0);
            onMutation();
            this.tile = tile;
            return this;
        }
    }

    @Override
    public void unbind(NoLocationTileView view) {
        super.unbind(view);
        view.setOnClick(null);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof NoLocationTileModel)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            NoLocationTileModel that = (NoLocationTileModel) object;
            if ((onClick_OnClick == null) != (that.onClick_OnClick == null)) {
                return false;
            } else if ((tile == null) != (that.tile == null)) {
                return false;
            } else {
                // True only when both tiles are null or they are equal.
                return !(tile != null ? !tile.equals(that.tile) : that.tile != null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: a base hash of 1 with no tile and no callback gives 923521 after the zero
        // steps, then 28629151, then 887503681.
        int result = super.hashCode();
        // four always-zero terms come before the tile and click terms
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (tile != null ? tile.hashCode() : 0);
        result = 31 * result + (onClick_OnClick != null ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // Checked after the add, so forgetting tile() surfaces as an exception out of addTo.
        if (!tileSetFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTile");
        }
    }

    @Override
    public String toString() {
        return "HomeNoLocationViewModel_{tile_NoLocationTile=" + tile + "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
