/*
 * Models a full-width countdown tile for an Epoxy list. Code builds a CountdownTileView and binds
 * a HomeTile.CountdownSummerDefaultTile plus an optional click callback onto it. The caller must
 * set the tile before addTo, otherwise addTo throws; bit 0 of assignedAttributes carries that flag
 * from tile(). After being added, the model is guarded against edits by onMutation and by
 * validation before and after each bind. The diffing bind uses the same comparison rules as equals
 * to skip setters whose values have not changed. After every bind the view is reset once all
 * setters have run.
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

public class CountdownSummerDefaultTileModel extends EpoxyModel<CountdownTileView> implements GeneratedModel<CountdownTileView>, CountdownSummerDefaultTileModelBuilder {
    // bit 0 records whether the required tile attribute has been set
    private final BitSet assignedAttributes;
    /**
     * Holds null until tile(...) succeeds, even though it is annotated NotNull. Comparisons below
     * handle the null case.
     */
    @NotNull
    private HomeTile.CountdownSummerDefaultTile tile;
    /**
     * Optional callback; null is a valid value that the view receives as-is.
     */
    private Function0<Unit> onClickListener;

    public CountdownSummerDefaultTileModel() {
        super();
        // Two bits are allocated, yet the code only ever uses bit 0.
        this.assignedAttributes = new BitSet(2);
        this.onClickListener = null;
    }

    @Override
    public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Always the full span count, so the tile takes an entire grid row, e.g. 3 of 3 columns.
        return totalSpanCount;
    }

    @Override
    public CountdownSummerDefaultTileModel id(final CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public CountdownSummerDefaultTileModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public CountdownSummerDefaultTileModel onClick(final Function0<Unit> onClickListener) {
        // Must precede the assignment so Epoxy can reject changes to a model already added to a
        // controller.
        this.onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public CountdownSummerDefaultTileModel spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public CountdownSummerDefaultTileModel tile(@NotNull final HomeTile.CountdownSummerDefaultTile tile) {
        // Rejects null with IllegalArgumentException; neither the flag nor the field changes in
        // that case.
        if (tile != null) {
            // Marks the tile as supplied so addTo does not throw.
            this.assignedAttributes.set(0);
            this.onMutation();
            this.tile = tile;
            return this;
        }
        throw new IllegalArgumentException("tile cannot be null");
    }

    @Override
    public void bind(final CountdownTileView view) {
        super.bind(view);
        // Non-diffed path: both setters run every time.
        view.setTile(this.tile);
        view.setOnClick(this.onClickListener);
    }

    @Override
    public void bind(final CountdownTileView countdownTileView, final EpoxyModel previousModel) {
        // Diffing needs a previous model of the same class. Otherwise the code falls back to the
        // unconditional bind below.
        if (previousModel instanceof CountdownSummerDefaultTileModel) {
            final CountdownSummerDefaultTileModel countdownSummerDefaultTileModel = (CountdownSummerDefaultTileModel) previousModel;
            super.bind(countdownTileView);
            final HomeTile.CountdownSummerDefaultTile tile = this.tile;
            if (tile != null) {
                // The view gets a new tile only when it differs from the previous model's tile by
                // equals.
                if (!tile.equals(countdownSummerDefaultTileModel.tile)) {
                    countdownTileView.setTile(this.tile);
                }
            } else if (countdownSummerDefaultTileModel.tile != null) {
                countdownTileView.setTile(this.tile);
            }
            // The callback is re-sent only when its presence flips. Swapping one non-null listener
            // for another does not call setOnClick here.
            if (((this.onClickListener == null) ? 1 : 0) != ((countdownSummerDefaultTileModel.onClickListener == null) ? 1 : 0)) {
                countdownTileView.setOnClick(this.onClickListener);
            }
            return;
        }
        this.bind(countdownTileView);
    }

    @Override
    public CountdownTileView buildView(final ViewGroup viewGroup) {
        final CountdownTileView view = new CountdownTileView(viewGroup.getContext());
        // The view takes full width and wraps its content in height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(final CountdownTileView countdownTileView, final int position) {
        // reset runs after the setters, so it works on the final tile and listener. The validation
        // throws if binding changed the model.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        countdownTileView.reset();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final CountdownTileView countdownTileView, final int position) {
        // Fails with this message when the model was mutated between being added and being bound.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(final CountdownTileView view) {
        super.unbind(view);
        // Clearing the listener stops a recycled view from invoking this model's callback.
        view.setOnClick(null);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CountdownSummerDefaultTileModel)) {
            return false;
        }
        // The base class's comparison must pass before the tile and listener are compared.
        if (!super.equals(o)) {
            return false;
        }
        final CountdownSummerDefaultTileModel countdownSummerDefaultTileModel = (CountdownSummerDefaultTileModel) o;
        countdownSummerDefaultTileModel.getClass();
        final HomeTile.CountdownSummerDefaultTile tile = this.tile;
        if (tile != null) {
            if (!tile.equals(countdownSummerDefaultTileModel.tile)) {
                return false;
            }
        } else if (countdownSummerDefaultTileModel.tile != null) {
            return false;
        }
        // Only null-ness of the listeners is compared, consistent with hashCode adding just 0 or 1
        // for it.
        if (this.onClickListener == null) {
            if (countdownSummerDefaultTileModel.onClickListener != null) {
                return false;
            }
        }
        else if (countdownSummerDefaultTileModel.onClickListener == null) {
            return false;
        }
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        // Views are made in code by buildView, so asking for a layout id throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        // The chain multiplies by 31 with zero terms for the unused slots. Example: base 0, tile
        // hash 7, listener set gives 7*31 + 1 = 218. Overflow wraps silently.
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
        // The required-attribute check happens only after adding, so the IllegalStateException is
        // raised once the controller already holds the model.
        this.addWithDebugValidation(controller);
        if (this.assignedAttributes.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setTile");
    }

    @Override
    public String toString() {
        // Adds the base class's description after the tile text.
        return "HomeCountdownSummerDefaultViewModel_{tile_CountdownSummerDefaultTile=" + this.tile + "}" + super.toString();
    }
}
