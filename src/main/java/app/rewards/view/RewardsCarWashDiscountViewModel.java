/*
 * Describes one full-width rewards row for a car wash discount tile as an Epoxy model. The tile
 * and click handler are set through chained setters before the model is added to a controller.
 * Epoxy builds a DiscountCarWashView in code, binds the fields to it in full or only where they
 * differ from the previous model, and clears the handler on unbind. equals and hashCode drive that
 * diffing, while the bind hooks check the model was not changed after it was added.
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
 * Implementing the builder interface lets each setter return this class so calls can be chained.
 */
public class RewardsCarWashDiscountViewModel extends EpoxyModel<DiscountCarWashView> implements GeneratedModel<DiscountCarWashView>, RewardsCarWashDiscountModelBuilder {

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes every span, so with a span count of 3 the row gets all 3 and sits alone on
        // its line.
        return totalSpanCount;
    }

    /**
     * Both fields default to null; a full bind hands them to the view as they are.
     */
    private RewardsTile.Loyalty.CarWash.Discount tile = null;
    private Function1<? super RewardsTile, Unit> onClick = null;

    @Override
   
    public void bind(DiscountCarWashView view) {
        super.bind(view);
        view.setTile(tile);
        view.setOnClick(onClick);
    }

    @Override
    public void bind(DiscountCarWashView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof RewardsCarWashDiscountViewModel)) {
            bind(view);
            return;
        }

        RewardsCarWashDiscountViewModel that = (RewardsCarWashDiscountViewModel) previousModel;
        super.bind(view);

        // Calls setTile only when the tiles differ by equals; two null tiles count as the same.
        if ((tile != null ? !tile.equals(that.tile) : that.tile != null)) {
            view.setTile(tile);
        }
        // Only a switch between null and non-null re-applies the handler; a different non-null
        // handler is not pushed.
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    protected int getViewType() {
        // Returns zero rather than a layout id, since the view is built in buildView and no layout
        // resource is used.
        return 0;
    }

    @Override
    public DiscountCarWashView buildView(ViewGroup parent) {
        DiscountCarWashView v = new DiscountCarWashView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        return v;
    }

    @Override
    public void handlePostBind(DiscountCarWashView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.refresh();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
        DiscountCarWashView object,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    
    @Override
    public RewardsCarWashDiscountViewModel id(
            long id) {
        super.id(id);
        return this;
    }

    @Override
    public RewardsCarWashDiscountViewModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public RewardsCarWashDiscountViewModel onClick(
            Function1<? super RewardsTile, Unit> onClick) {
        // Calling onMutation before storing lets Epoxy refuse changes once the model has been
        // added to a controller.
        onMutation();

        this.onClick = onClick;
        return this;
    }

    @Override
    public RewardsCarWashDiscountViewModel tile(
            RewardsTile.Loyalty.CarWash.Discount tile) {
        onMutation();

        this.tile = tile;
        return this;
    }

    @Override
   
    public void unbind(DiscountCarWashView view) {
        super.unbind(view);
        view.setOnClick(null);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RewardsCarWashDiscountViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RewardsCarWashDiscountViewModel that = (RewardsCarWashDiscountViewModel) o;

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
        // Consistent with equals: the tile adds its hash or 0 and the handler adds 1 or 0. For
        // base hash h, no tile and no handler, the result is 31^6 * h, wrapping on int overflow.
        result = 31 * result + (tile != null ? tile.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
   
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Stores the model's state at add time for the later pre- and post-bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "RewardsCarWashDiscountViewModel_{"
                + "tile_Discount=" + tile
                + "}"
                + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }
}
