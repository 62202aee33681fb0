/*
 * Describes one full-width rewards row for a car wash tile in the offline state as an Epoxy model.
 * A caller sets tile and onClick with chained setters, or sets the id through setItemId, then adds
 * the model to a controller. Epoxy builds an OfflineCarWashView in code, binds both fields or only
 * those changed since the previous model, and clears the click handler on unbind. The bind hooks
 * check that the model's state has not changed since it was added.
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
 * The builder interface makes each setter return this class for chaining.
 */
public class RewardsCarWashOfflineViewModel extends EpoxyModel<OfflineCarWashView> implements GeneratedModel<OfflineCarWashView>, RewardsCarWashOfflineModelBuilder {

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so with 3 spans the row takes all 3.
        return totalSpanCount;
    }

    /**
     * Left null unless set; a full bind sends them to the view as they are.
     */
    private RewardsTile.Loyalty.CarWash.Offline tile = null;
    private Function1<? super RewardsTile, Unit> onClick = null;

    @Override
    public void bind(OfflineCarWashView view) {
        super.bind(view);
        view.setTile(tile);
        view.setOnClick(onClick);
    }

    @Override
    public void bind(OfflineCarWashView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof RewardsCarWashOfflineViewModel)) {
            bind(view);
            return;
        }

        RewardsCarWashOfflineViewModel that = (RewardsCarWashOfflineViewModel) previousModel;
        super.bind(view);

        // Null-aware tile check; two null tiles leave the view untouched.
        if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
            view.setTile(tile);
        }
        // Only a change between null and set re-applies the handler; replacing one set handler
        // with another does not.
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    protected int getViewType() {
        // Zero instead of a layout id, as the view is made in buildView rather than from a layout.
        return 0;
    }

    @Override
    public OfflineCarWashView buildView(ViewGroup parent) {
        OfflineCarWashView v = new OfflineCarWashView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        return v;
    }

    @Override
    public void handlePostBind(OfflineCarWashView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.refresh();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
        OfflineCarWashView object,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    
    @Override
    public RewardsCarWashOfflineViewModel id(
            long id) {
        super.id(id);
        return this;
    }

    @Override
    public RewardsCarWashOfflineViewModel onClick(
            Function1<? super RewardsTile, Unit> onClick) {
        // onMutation before the write lets Epoxy reject changes to a model already in a
        // controller.
        onMutation();

        this.onClick = onClick;
        return this;
    }

    @Override
    public RewardsCarWashOfflineViewModel tile(
            RewardsTile.Loyalty.CarWash.Offline tile) {
        onMutation();

        this.tile = tile;
        return this;
    }

    @Override
    public void unbind(OfflineCarWashView view) {
        super.unbind(view);
        view.setOnClick(null);
    }

    /**
     * Delegates to id(long), so the item id set here is the model id compared by super.equals.
     */
    @Override
    public RewardsCarWashOfflineModelBuilder setItemId(long itemId) {
        return id(itemId);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RewardsCarWashOfflineViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RewardsCarWashOfflineViewModel that = (RewardsCarWashOfflineViewModel) o;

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
        // Consistent with equals: tile hash or 0, then 1 if a handler exists. Base hash h with a
        // null tile and no handler gives 31^6 * h, wrapping on int overflow.
        result = 31 * result + (tile != null ? tile.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Captures the model's state at add time for the pre- and post-bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "RewardsCarWashOfflineViewModel_{"
                + "tile_Offline=" + tile
                + "}"
                + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }
}
