/*
 * Epoxy model that builds a full-width rewards tile view in code and copies an operating-tile
 * value plus two click callbacks into it. Builder-style setters call onMutation and return this.
 * The tile is required, and a bit in setFlags lets addTo reject a model added without one. bind
 * either pushes all three values or, given the previous model, only those that changed. unbind
 * clears the callbacks, and after binding handlePostBind calls bindTile on the view.
 */
package app.rewards.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.dashboard.rewards.RewardsAction;
import com.bp.bpmenz.models.rewards.RewardsTile;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class RewardsTileModel
        extends EpoxyModel<RewardsOperatingSimpleTileView>
        implements GeneratedModel<RewardsOperatingSimpleTileView>, RewardsAASFOperatingModelBuilder
{
    /**
     * Returning the whole span count makes the tile fill a grid row, e.g. 2 of 2 columns.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @NotNull
    private RewardsTile.Loyalty.AASF.Operating tile;

    /**
     * Bit 0 is set by tile() and checked in addTo; bits 1 and 2 are not used in this class.
     */
    private final BitSet setFlags = new BitSet(3);

    private Function1<? super RewardsTile, Unit> onClick = null;

    private Function1<? super RewardsAction, Unit> onChildClick = null;

    @Override
    public void bind(RewardsOperatingSimpleTileView erewardsOperatingSimpleTileView) {
        super.bind(erewardsOperatingSimpleTileView);


        erewardsOperatingSimpleTileView.setTile(tile);

        erewardsOperatingSimpleTileView.setOnClick(onClick);

        erewardsOperatingSimpleTileView.setOnChildClick(onChildClick);
    }

    /**
     * Diff bind: only values that differ from the previous model are pushed, and a previous model
     * of another type falls back to the full bind. A callback counts as changed only when one side
     * is null and the other is not, the same presence rule that equals and hashCode use.
     */
    @Override
    public void bind(RewardsOperatingSimpleTileView erewardsOperatingSimpleTileView, EpoxyModel previousModel) {
        if (!(previousModel instanceof RewardsTileModel)) {
            bind(erewardsOperatingSimpleTileView);
            return;
        }
        RewardsTileModel that = (RewardsTileModel) previousModel;
        super.bind(erewardsOperatingSimpleTileView);


        if ((tile == null) != (that.tile == null)
                || (tile != null && !tile.equals(that.tile))) {
            erewardsOperatingSimpleTileView.setTile(tile);
        }
        if ((onClick == null) != (that.onClick == null)) {
            erewardsOperatingSimpleTileView.setOnClick(onClick);
        }
        if ((onChildClick == null) != (that.onChildClick== null)) {
            erewardsOperatingSimpleTileView.setOnChildClick(onChildClick);
        }
    }

    @Override
    public RewardsOperatingSimpleTileView buildView(ViewGroup parent) {
        RewardsOperatingSimpleTileView view = new RewardsOperatingSimpleTileView(parent.getContext());
        // Width and height are set in code because the view has no layout resource, which is also
        // why getDefaultLayout throws.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public RewardsTileModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RewardsTileModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Required field
     */
    @Override
    public RewardsTileModel tile(@NotNull RewardsTile.Loyalty.AASF.Operating tile) {
        // Null is rejected before any state changes, so a failed call leaves both the field and
        // its flag bit untouched.
        if (tile == null) {
            throw new IllegalArgumentException("tile cannot be null");
        }
        this.setFlags.set(0);
        // onMutation runs before the assignment, so Epoxy can check that the model is still
        // editable before the value changes.
        onMutation();
        this.tile = tile;
        return this;
    }

    @Override
    public RewardsTileModel onClick(Function1<? super RewardsTile, Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public RewardsTileModel onChildClick(Function1<? super RewardsAction, Unit> onChildClick) {
        onMutation();
        this.onChildClick = onChildClick;
        return this;
    }



    /**
     * Only the callbacks are cleared, so a recycled view keeps no reference to this model's
     * lambdas; the tile stays until the next bind.
     */
    @Override
    public void unbind(RewardsOperatingSimpleTileView erewardsOperatingSimpleTileView) {
        super.unbind(erewardsOperatingSimpleTileView);
        erewardsOperatingSimpleTileView.setOnClick(null);

        erewardsOperatingSimpleTileView.setOnChildClick(null);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RewardsTileModel)) return false;
        if (!super.equals(o)) return false;
        RewardsTileModel that = (RewardsTileModel) o;
        if (tile != null ? !tile.equals(that.tile) : that.tile != null) return false;
        // Callbacks count as equal when both are null or both are non-null.
        if ((onClick == null) != (that.onClick == null)) return false;
        if ((onChildClick == null) != (that.onChildClick == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Each callback contributes 1 when present and 0 when absent, matching the presence-only
        // test in equals.
        result = 31 * result + (tile != null ? tile.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        result = 31 * result + (onChildClick != null ? 1 : 0);
        return result;
    }

    /**
     * The required-tile check runs after super.addTo and addWithDebugValidation, so a model
     * missing its tile throws IllegalStateException at that point.
     */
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
        return "RewardsAASFOperatingViewModel_{"
                + "tile_Operating=" + tile
                + "}"
                + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created " + "programmatically.");
    }

    /**
     * The state check throws if the model changed while binding; only after it passes is bindTile
     * called on the view.
     */
    @Override
    public void handlePostBind(RewardsOperatingSimpleTileView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bindTile();
    }
    /**
     * Checks that nothing changed between adding the model and this bind, reporting the adapter
     * position i.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder eadapter, RewardsOperatingSimpleTileView erewardsOperatingSimpleTileView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }
}
