/*
 * Describes one full-width rewards row for a free car wash tile as an Epoxy model. The caller sets
 * tile and onClick with chained setters, then adds the model to a controller. Epoxy builds a
 * FreeCarWashView in code and binds the fields to it, comparing with the previous model to skip
 * unchanged ones. The click handler is cleared on unbind, and the pre- and post-bind hooks verify
 * that the model was not altered after being added.
 */
package app.rewards.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Through the builder interface, each setter returns this class for chaining.
 */
public class RewardsCarWashFreeViewModel extends EpoxyModel<FreeCarWashView> implements GeneratedModel<FreeCarWashView>, RewardsCarWashFreeModelBuilder {

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span in the grid; with 2 spans the row occupies both.
        return totalSpanCount;
    }

    /**
     * Null by default; a full bind sets both on the view even when still null.
     */
    private RewardsTile.Loyalty.CarWash.Free tile = null;
    private Function1<? super RewardsTile, Unit> onClick = null;

    @Override
   
    public void bind(FreeCarWashView view) {
        super.bind(view);
        view.setTile(tile);
        view.setOnClick(onClick);
    }

    @Override
    public void bind(FreeCarWashView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof RewardsCarWashFreeViewModel)) {
            bind(view);
            return;
        }

        RewardsCarWashFreeViewModel that = (RewardsCarWashFreeViewModel) previousModel;
        super.bind(view);

        // Updates the tile when it differs by equals; two nulls count as unchanged.
        if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
            view.setTile(tile);
        }
        // Re-applies the handler only when it went from null to set or back; a new non-null
        // handler in place of another is not applied.
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    protected int getViewType() {
        // Zero rather than a layout id, since the view is created by buildView and no layout
        // resource is inflated.
        return 0;
    }

    @Override
    public FreeCarWashView buildView(ViewGroup parent) {
        FreeCarWashView v = new FreeCarWashView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        return v;
    }

    @Override
    public void handlePostBind(FreeCarWashView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.refresh();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
        FreeCarWashView object,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    
    @Override
    public RewardsCarWashFreeViewModel id(
            long id) {
        super.id(id);
        return this;
    }

    @Override
    public RewardsCarWashFreeViewModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public RewardsCarWashFreeViewModel onClick(
            Function1<? super RewardsTile, Unit> onClick) {
        // onMutation before the assignment lets Epoxy reject edits once the model is in a
        // controller.
        onMutation();

        this.onClick = onClick;
        return this;
    }

    @Override
    public RewardsCarWashFreeViewModel tile(
            RewardsTile.Loyalty.CarWash.Free tile) {
        onMutation();

        this.tile = tile;
        return this;
    }

    @Override
   
    public void unbind(FreeCarWashView view) {
        super.unbind(view);
        view.setOnClick(null);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RewardsCarWashFreeViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RewardsCarWashFreeViewModel that = (RewardsCarWashFreeViewModel) o;

        if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
            return false;
        }
        if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four unused slots, each contributing 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // In step with equals: tile hash or 0, then 1 or 0 for the handler. For base hash h with a
        // tile and no handler, the result is 31^6 * h + 31 * tile hash, wrapping on overflow.
        result = 31 * result + (tile != null ? tile.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
   
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Saves the model's state at add time, which the bind hooks later compare with.
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "RewardsCarWashFreeViewModel_{"
                + "tile_Free=" + tile
                + "}"
                + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }
}
