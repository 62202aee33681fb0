/*
 * Holds a CoffeeCardV3 named qr, an UberPromotion, a car-wash flag and a click callback for one
 * full-width Epoxy row drawn by a CoffeeCardView built in code. Each fluent setter calls
 * onMutation before it writes. After addTo, Epoxy runs handlePreBind, a bind overload and
 * handlePostBind, which ends with updateUberPromotion. The diffing bind, equals and hashCode all
 * count the callback only by whether it is null, so two models with different non-null callbacks
 * compare equal.
 */
package app.rewards.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.dashboard.rewards.RewardsAction;
import com.bp.bpmenz.models.rewards.CoffeeCardV3;
import com.bp.bpmenz.models.rewards.UberPromotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class InterimKeyTagBannerModel extends EpoxyModel<CoffeeCardView> implements GeneratedModel<CoffeeCardView>, CoffeeCardModelBuilder {
    private CoffeeCardV3 qr = null;
    private UberPromotion uberPromotion = null;
    private boolean carWashEnabled = false;
    /**
     * Tracked by null-ness only in equals, hashCode and the diffing bind, and not printed by
     * toString.
     */
    private Function1<? super RewardsAction, Unit> onClick = null;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The banner spans every column of the grid, e.g. 3 of 3.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returning 0 keeps the view type away from the layout-based default, which would reach
        // getDefaultLayout and throw.
        return 0;
    }

    /**
     * Sets all four properties, so nothing from a recycled view's earlier row is kept.
     */
    @Override
    public void bind(CoffeeCardView coffeeCardView) {
        super.bind(coffeeCardView);
        coffeeCardView.setUberPromotion(this.uberPromotion);
        coffeeCardView.setCarWashEnabled(this.carWashEnabled);
        coffeeCardView.setQr(this.qr);
        coffeeCardView.setOnClick(this.onClick);
    }

    /**
     * With a previous InterimKeyTagBannerModel, each setter runs only when its value differs; a
     * previous model of any other class gets the full bind instead.
     */
    @Override
    public void bind(CoffeeCardView coffeeCardView, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof InterimKeyTagBannerModel)) {
            bind(coffeeCardView);
            return;
        }
        InterimKeyTagBannerModel rewardsInterimKeyTagBannerViewModel = (InterimKeyTagBannerModel) previousModel;
        super.bind(coffeeCardView);
        UberPromotion uberPromotion = this.uberPromotion;
        // Null-safe comparison: two nulls are unchanged, null against a value is a change.
        if (uberPromotion == null ? rewardsInterimKeyTagBannerViewModel.uberPromotion != null : !uberPromotion.equals(rewardsInterimKeyTagBannerViewModel.uberPromotion)) {
            coffeeCardView.setUberPromotion(this.uberPromotion);
        }
        boolean enabled = this.carWashEnabled;
        if (enabled != rewardsInterimKeyTagBannerViewModel.carWashEnabled) {
            coffeeCardView.setCarWashEnabled(enabled);
        }
        CoffeeCardV3 coffeeCardV3 = this.qr;
        if (coffeeCardV3 == null ? rewardsInterimKeyTagBannerViewModel.qr != null : !coffeeCardV3.equals(rewardsInterimKeyTagBannerViewModel.qr)) {
            coffeeCardView.setQr(this.qr);
        }
        // A swap between two non-null callbacks does not call setOnClick; only a change to or from
        // null does.
        if ((this.onClick == null) != (rewardsInterimKeyTagBannerViewModel.onClick == null)) {
            coffeeCardView.setOnClick(this.onClick);
        }
    }

    /**
     * Width matches the parent and height wraps the content; the view is built in code, not
     * inflated.
     */
    @Override
    public CoffeeCardView buildView(ViewGroup viewGroup) {
        CoffeeCardView coffeeCardView = new CoffeeCardView(viewGroup.getContext());
        coffeeCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return coffeeCardView;
    }

    @Override
    public InterimKeyTagBannerModel carWashEnabled(boolean enabled) {
        // onMutation comes before the write so a change after the model joins a controller can be
        // reported.
        onMutation();
        this.carWashEnabled = enabled;
        return this;
    }

    /**
     * Follows either bind overload, so updateUberPromotion runs once with all four properties
     * already set; the state check before it throws if bind changed the model.
     */
    @Override
    public void handlePostBind(CoffeeCardView coffeeCardView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        coffeeCardView.updateUberPromotion();
    }

    /**
     * Checks, before any bind, that the model still matches the state recorded when it was added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CoffeeCardView coffeeCardView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public InterimKeyTagBannerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public InterimKeyTagBannerModel onClick(Function1<? super RewardsAction, Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public InterimKeyTagBannerModel qr(CoffeeCardV3 coffeeCardV3) {
        onMutation();
        this.qr = coffeeCardV3;
        return this;
    }

    @Override
    public InterimKeyTagBannerModel uberPromotion(UberPromotion uberPromotion) {
        onMutation();
        this.uberPromotion = uberPromotion;
        return this;
    }

    /**
     * Passes null to setOnClick when the view is released; the other properties stay until the
     * next bind replaces them.
     */
    @Override
    public void unbind(CoffeeCardView coffeeCardView) {
        super.unbind(coffeeCardView);
        coffeeCardView.setOnClick(null);
    }

    /**
     * Checks qr, then the promotion, then the flag, then callback null-ness; the first mismatch
     * returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InterimKeyTagBannerModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        InterimKeyTagBannerModel rewardsInterimKeyTagBannerViewModel = (InterimKeyTagBannerModel) obj;
        CoffeeCardV3 coffeeCardV3 = this.qr;
        if (coffeeCardV3 == null ? rewardsInterimKeyTagBannerViewModel.qr != null : !coffeeCardV3.equals(rewardsInterimKeyTagBannerViewModel.qr)) {
            return false;
        }
        UberPromotion uberPromotion = this.uberPromotion;
        if (uberPromotion == null ? rewardsInterimKeyTagBannerViewModel.uberPromotion != null : !uberPromotion.equals(rewardsInterimKeyTagBannerViewModel.uberPromotion)) {
            return false;
        }
        if (this.carWashEnabled != rewardsInterimKeyTagBannerViewModel.carWashEnabled) {
            return false;
        }
        if ((this.onClick == null) != (rewardsInterimKeyTagBannerViewModel.onClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Superclass hash times 31^5, then qr, the promotion, the flag and the callback folded in
        // with 31; with everything null or false that is the superclass hash times 31^8,
        // carWashEnabled true adds 31 and a non-null onClick adds 1, all wrapping on int overflow.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        CoffeeCardV3 coffeeCardV3 = this.qr;
        int result = (hashCode + (coffeeCardV3 != null ? coffeeCardV3.hashCode() : 0)) * 31;
        UberPromotion uberPromotion = this.uberPromotion;
        result = ((result + (uberPromotion != null ? uberPromotion.hashCode() : 0)) * 31 + (this.carWashEnabled ? 1 : 0)) * 31;
        return result + (this.onClick != null ? 1 : 0);
    }

    /**
     * Registers the model, then sets up the state that handlePreBind and handlePostBind compare
     * against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Prints qr, the promotion and the flag; the callback is omitted.
        return "RewardsInterimKeyTagBannerViewModel_{qr_CoffeeCardV3=" + this.qr + ", uberPromotion_UberPromotion=" + this.uberPromotion + ", carWashEnabled_Boolean=" + this.carWashEnabled + "}" + super.toString();
    }

    /**
     * Always throws, since buildView creates the view and there is no layout resource.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
