/*
 * Describes one full-width rewards row for a car wash tile in the accumulating state as an Epoxy
 * model. A caller sets tile and onClick through the chained setters and adds the model to a
 * controller. Epoxy then builds an AccumulatingCarWashView in code, binds both fields to it, and
 * clears the click handler on unbind. equals and hashCode decide whether a rebind is needed, and
 * the pre- and post-bind hooks check that the model was not changed after it was added.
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
 * Implements the builder interface, so every setter below returns this concrete type for chaining.
 */
public class RewardsCarWashAccumulatingViewModel extends EpoxyModel<AccumulatingCarWashView> implements GeneratedModel<AccumulatingCarWashView>, RewardsCarWashAccumulatingModelBuilder {

    /**
     * Returns the whole span count, so the row fills the grid width; with 2 spans per row it takes
     * both.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Both fields start null, and bind passes them to the view unchanged, so an unset model binds
     * a null tile and no click handler.
     */
    private RewardsTile.Loyalty.CarWash.Accumulating tile = null;
    private Function1<? super RewardsTile, Unit> onClick = null;

    @Override
   
    public void bind(AccumulatingCarWashView view) {
        super.bind(view);
        view.setTile(tile);
        view.setOnClick(onClick);
    }

    /**
     * Diff bind: when the previous model is the same class, only fields that differ are pushed to
     * the view; any other previous model falls back to a full bind.
     */
    @Override
    public void bind(AccumulatingCarWashView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof RewardsCarWashAccumulatingViewModel)) {
            bind(view);
            return;
        }

        RewardsCarWashAccumulatingViewModel that = (RewardsCarWashAccumulatingViewModel) previousModel;
        super.bind(view);

        // Null-safe tile comparison: null against null counts as equal, so setTile is skipped.
        if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
            view.setTile(tile);
        }
        // The handler is compared only by being set or not, so one non-null lambda replacing
        // another leaves the view's current handler in place.
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    /**
     * Zero instead of a layout id, because the view comes from buildView; getDefaultLayout throws
     * if a layout is ever requested.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Creates the view in code with the parent's context, matching the parent's width and wrapping
     * its content height.
     */
    @Override
    public AccumulatingCarWashView buildView(ViewGroup parent) {
        AccumulatingCarWashView v = new AccumulatingCarWashView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        return v;
    }

    /**
     * The check runs before refresh, so a model changed inside bind fails with this message before
     * the view is refreshed.
     */
    @Override
    public void handlePostBind(AccumulatingCarWashView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.refresh();
    }

    /**
     * Before binding, compares the model with the state recorded when it was added to the
     * controller; the position goes into the error.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder,
        AccumulatingCarWashView object,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    
    @Override
    public RewardsCarWashAccumulatingViewModel id(
            long id) {
        super.id(id);
        return this;
    }

    @Override
    public RewardsCarWashAccumulatingViewModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public RewardsCarWashAccumulatingViewModel onClick(
            Function1<? super RewardsTile, Unit> onClick) {
        // onMutation runs before the write, which lets Epoxy reject a change to a model already
        // added to a controller.
        onMutation();

        this.onClick = onClick;
        return this;
    }

    @Override
    public RewardsCarWashAccumulatingViewModel tile(
            RewardsTile.Loyalty.CarWash.Accumulating tile) {
        onMutation();

        this.tile = tile;
        return this;
    }

    /**
     * Drops the click handler so a recycled view holds no callback from this model; the tile stays
     * set on the view.
     */
    @Override
   
    public void unbind(AccumulatingCarWashView view) {
        super.unbind(view);
        view.setOnClick(null);
    }

    /**
     * Equal only for the same class, matching base state from super.equals, an equal or both-null
     * tile, and handlers that are both set or both unset.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RewardsCarWashAccumulatingViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RewardsCarWashAccumulatingViewModel that = (RewardsCarWashAccumulatingViewModel) o;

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
        // Matches equals: the tile hash or 0, then 1 or 0 for the handler. With base hash h, a
        // null tile and a handler set, the result is 31^6 * h + 1, wrapping on int overflow.
        result = 31 * result + (tile != null ? tile.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
   
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time, which the pre- and post-bind checks compare
        // against.
        addWithDebugValidation(controller);
    }

    /**
     * Shows only the tile and the base text; the click handler is left out.
     */
    @Override
    public String toString() {
        return "RewardsCarWashAccumulatingViewModel_{"
                + "tile_Accumulating=" + tile
                + "}"
                + super.toString();
    }

    /**
     * Views here are built only in code, so any request for a layout resource throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }
}
