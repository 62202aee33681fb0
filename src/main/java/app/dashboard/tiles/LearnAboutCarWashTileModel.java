/*
 * Represents a full-width tile in an Epoxy list. The model builds a LearnAboutCarWashTileView in
 * code and feeds it a HomeTile.LearnAboutCarWashTile and an optional click callback. Setting the
 * tile is mandatory: tile() records it in bit 0 of assignedAttributes, and addTo throws when that
 * bit is clear. Epoxy binds the view either fully or by comparing against the previous model. It
 * validates the model before and after binding, and then calls the view's refresh. equals and
 * hashCode treat the callback only as present or absent.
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

public class LearnAboutCarWashTileModel extends EpoxyModel<LearnAboutCarWashTileView> implements GeneratedModel<LearnAboutCarWashTileView>, LearnAboutCarWashTileModelBuilder {

    /**
     * Null until tile(...) is called despite the NotNull annotation. The equality, hash and diff
     * code all tolerate that.
     */
    @NotNull
    private HomeTile.LearnAboutCarWashTile tile;

    // bit 0 records whether the required tile attribute has been set
    private final BitSet assignedAttributes;

    /**
     * Null stands for no click handling and is passed to the view unchanged.
     */
    private Function0<Unit> onClickListener;

    public LearnAboutCarWashTileModel() {
        super();
        // Capacity for two flags, though only bit 0 is touched anywhere.
        assignedAttributes = new BitSet(2);
        this.onClickListener = null;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full count lets the tile stretch across every column, e.g. 4 of 4.
        return totalSpanCount;
    }

    @Override
    public LearnAboutCarWashTileModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LearnAboutCarWashTileModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LearnAboutCarWashTileModel onClick(Function0<Unit> onClickCallback) {
        // Called first so Epoxy can refuse the change if the model has already been added to a
        // controller.
        this.onMutation();
        this.onClickListener = onClickCallback;
        return this;
    }

    @Override
    public LearnAboutCarWashTileModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public LearnAboutCarWashTileModel tile(@NotNull HomeTile.LearnAboutCarWashTile tile) {
        // Null is rejected before any state changes, so the flag stays clear.
        if (tile == null) {
            throw new IllegalArgumentException("tile cannot be null");
        }
        // Sets the flag that addTo requires.
        this.assignedAttributes.set(0);
        this.onMutation();
        this.tile = tile;
        return this;
    }

    @Override
    public void bind(LearnAboutCarWashTileView view) {
        super.bind(view);
        // Unconditional path: both values reach the view regardless of what it showed before.
        view.setTile(tile);
        view.setOnClick(this.onClickListener);
    }

    @Override
    public void bind(LearnAboutCarWashTileView learnAboutCarWashTileView, EpoxyModel previousModel) {
        // A previous model of any other class cannot be diffed, so the full bind is used instead.
        if (!(previousModel instanceof LearnAboutCarWashTileModel)) {
            this.bind(learnAboutCarWashTileView);
            return;
        }
        LearnAboutCarWashTileModel learnAboutCarWashTileModel = (LearnAboutCarWashTileModel) previousModel;
        super.bind(learnAboutCarWashTileView);
        HomeTile.LearnAboutCarWashTile tile = this.tile;
        if (tile != null) {
            // Skips setTile when the new tile equals the old one, and pushes it when they differ
            // or only the old one was null.
            if (!tile.equals(learnAboutCarWashTileModel.tile)) {
                learnAboutCarWashTileView.setTile(this.tile);
            }
        } else {
            if (learnAboutCarWashTileModel.tile != null) {
                learnAboutCarWashTileView.setTile(this.tile);
            }
        }
        // Encodes each listener's absence as 1 or 0, so only a change between null and non-null
        // counts.
        int listenerMissing = this.onClickListener == null ? 1 : 0;
        int previousListenerMissing = learnAboutCarWashTileModel.onClickListener == null ? 1 : 0;
        // A different but still non-null listener does not reach the view on this path.
        if (listenerMissing != previousListenerMissing) {
            learnAboutCarWashTileView.setOnClick(this.onClickListener);
        }
    }

    @Override
    public LearnAboutCarWashTileView buildView(ViewGroup parent) {
        LearnAboutCarWashTileView learnAboutCarWashTileView = new LearnAboutCarWashTileView(parent.getContext());
        // Full width, height fitted to content.
        learnAboutCarWashTileView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return learnAboutCarWashTileView;
    }

    @Override
    public void handlePostBind(LearnAboutCarWashTileView view, int position) {
        // refresh is called once the bind setters are done, so it sees the final tile and
        // listener. The check throws if the model changed while binding.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.refresh();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LearnAboutCarWashTileView view, int position) {
        // Throws with this message if the model was altered after being added and before being
        // bound.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(LearnAboutCarWashTileView view) {
        super.unbind(view);
        // Clears the view's listener so a recycled view does not call this model.
        view.setOnClick(null);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof LearnAboutCarWashTileModel)) {
            return false;
        } else {
            // The base class's fields must match before this class's own fields are checked.
            if (!super.equals(object)) {
                return false;
            } else {
                LearnAboutCarWashTileModel learnAboutCarWashTileModel = (LearnAboutCarWashTileModel) object;
                learnAboutCarWashTileModel.getClass();
                if (this.tile != null) {
                    if (!this.tile.equals(learnAboutCarWashTileModel.tile)) {
                        return false;
                    }
                } else {
                    if (learnAboutCarWashTileModel.tile != null) {
                        return false;
                    }
                }
                // Listeners compare by presence only, never by reference, in step with the 0 or 1
                // hash term.
                if (this.onClickListener == null) {
                    if (learnAboutCarWashTileModel.onClickListener != null) {
                        return false;
                    }
                } else {
                    if (learnAboutCarWashTileModel.onClickListener == null) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource exists for this model; buildView creates the view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Zero terms keep the 31-multiplier chain without adding value. Example: super hash 0,
        // tile hash 2, no listener gives 2*31 + 0 = 62.
        int result = (super.hashCode() * 31 + 0) * 31 + 0;
        result = ((result * 31 + 0) * 31 + 0) * 31;
        int term;
        if (this.tile != null) {
            term = this.tile.hashCode();
        } else {
            term = 0;
        }

        // The term variable is reused next for the listener's presence bit.
        result = (result + term) * 31;
        if (this.onClickListener != null) {
            term = 1;
        } else {
            term = 0;
        }

        return result + term;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // The check follows the add, so a model missing its tile is already in the controller when
        // the IllegalStateException is thrown.
        if (this.assignedAttributes.get(0)) {
            return;
        } else {
            throw new IllegalStateException("A value is required for setTile");
        }
    }

    @Override
    public String toString() {
        // The base model's description is appended after the tile text.
        return "HomeLearnAboutCarWashViewModel_{tile_LearnAboutCarWashTile=" + this.tile + "}" + super.toString();
    }
}
