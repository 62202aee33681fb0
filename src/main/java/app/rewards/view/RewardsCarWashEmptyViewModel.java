/*
 * Describes one full-width rewards row for an empty car wash tile as an Epoxy model. A caller
 * fills tile and onClick through chained setters and adds the model to a controller. Epoxy creates
 * an EmptyCarWashView in code and binds both fields, or only the changed ones when given the
 * previous model. The click handler is cleared on unbind, and both bind hooks check that the model
 * stayed the same after it was added.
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
 * The builder interface is implemented so setters return this class and chain.
 */
public class RewardsCarWashEmptyViewModel extends EpoxyModel<EmptyCarWashView> implements GeneratedModel<EmptyCarWashView>, RewardsCarWashEmptyModelBuilder {

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row spans the full grid: with 4 spans available, it uses all 4.
        return totalSpanCount;
    }

    /**
     * Unset fields stay null and are bound to the view as null.
     */
    private RewardsTile.Loyalty.CarWash.Empty tile = null;
    private Function1<? super RewardsTile, Unit> onClick = null;

    @Override
   
    public void bind(EmptyCarWashView view) {
        super.bind(view);
        view.setTile(tile);
        view.setOnClick(onClick);
    }

    @Override
    public void bind(EmptyCarWashView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof RewardsCarWashEmptyViewModel)) {
            bind(view);
            return;
        }

        RewardsCarWashEmptyViewModel that = (RewardsCarWashEmptyViewModel) previousModel;
        super.bind(view);

        // Compares tiles with null handled, so both null means no update.
        if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
            view.setTile(tile);
        }
        // Handlers count as changed only when one is null and the other is not; swapping one set
        // handler for another does not re-set it.
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    protected int getViewType() {
        // Zero stands in place of a layout id because buildView creates the view; getDefaultLayout
        // throws if asked.
        return 0;
    }

    @Override
    public EmptyCarWashView buildView(ViewGroup parent) {
        EmptyCarWashView v = new EmptyCarWashView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        return v;
    }

    @Override
    public void handlePostBind(EmptyCarWashView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.refresh();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
        EmptyCarWashView object,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    
    @Override
    public RewardsCarWashEmptyViewModel id(
            long id) {
        super.id(id);
        return this;
    }

    @Override
    public RewardsCarWashEmptyViewModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public RewardsCarWashEmptyViewModel onClick(
            Function1<? super RewardsTile, Unit> onClick) {
        // onMutation precedes the write so Epoxy can reject edits to a model already in a
        // controller.
        onMutation();

        this.onClick = onClick;
        return this;
    }

    @Override
    public RewardsCarWashEmptyViewModel tile(
            RewardsTile.Loyalty.CarWash.Empty tile) {
        onMutation();

        this.tile = tile;
        return this;
    }

    @Override
   
    public void unbind(EmptyCarWashView view) {
        super.unbind(view);
        view.setOnClick(null);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RewardsCarWashEmptyViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RewardsCarWashEmptyViewModel that = (RewardsCarWashEmptyViewModel) o;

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
        // Follows equals: the tile hash or 0, then 1 if a handler is set. With base hash h, a tile
        // hash t and a handler, the result is 31^6 * h + 31 * t + 1, with int overflow wrapping.
        result = 31 * result + (tile != null ? tile.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
   
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Keeps the state seen at add time so the bind hooks can detect later changes.
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "RewardsCarWashEmptyViewModel_{"
                + "tile_Empty=" + tile
                + "}"
                + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }
}
