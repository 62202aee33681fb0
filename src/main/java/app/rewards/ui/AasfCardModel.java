/*
 * Holds a SyvalioCard, a hasCard flag, a PromotionMembership, a ThirstyRate and a click callback
 * for one full-width Epoxy row, and pushes them onto a SyvalioCardView built in code. Each fluent
 * setter calls onMutation before it writes its field. After addTo, Epoxy runs handlePreBind, one
 * of the two bind overloads and then handlePostBind, which ends with updateCardView. equals,
 * hashCode and the diffing bind overload share one rule: the four data values are compared by
 * equality, but the callback only by whether it is null.
 */
package app.rewards.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.dashboard.rewards.RewardsAction;
import com.bp.bpmenz.models.PromotionMembership;
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard;
import com.bp.bpmenz.models.aasmartfuel.ThirstyRate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model that builds a SyvalioCardView in code and copies five properties onto it. A model
 * must not change once added to a controller; the pre- and post-bind checks report such a change.
 */
public class AasfCardModel extends EpoxyModel<SyvalioCardView> implements GeneratedModel<SyvalioCardView>, AasfCardModelBuilder {
    private SyvalioCard aasfCard = null;
    private boolean hasCard = false;
    private PromotionMembership promotion = null;
    private ThirstyRate thirstyRate = null;
    /**
     * Compared, hashed and diffed only by null-ness, never by identity or equality, and left out
     * of toString.
     */
    private Function1<? super RewardsAction, Unit> onClick = null;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes the card fill a whole row whatever the grid's span count, e.g. 2
        // of 2 or 3 of 3.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returning 0 keeps Epoxy from deriving the view type from a layout resource, which
        // getDefaultLayout refuses to supply.
        return 0;
    }

    @Override
    public AasfCardModel aasfCard(SyvalioCard syvalioCard) {
        // onMutation runs before the write, so a change made to a model already added to a
        // controller can be reported rather than slipping past the diff.
        onMutation();
        this.aasfCard = syvalioCard;
        return this;
    }

    /**
     * Sets all five properties unconditionally, so a recycled view keeps nothing from the row it
     * showed before.
     */
    @Override
    public void bind(SyvalioCardView syvalioCardView) {
        super.bind(syvalioCardView);
        syvalioCardView.setThirstyRate(this.thirstyRate);
        syvalioCardView.setHasCard(this.hasCard);
        syvalioCardView.setOnClick(this.onClick);
        syvalioCardView.setAasfCard(this.aasfCard);
        syvalioCardView.setPromotion(this.promotion);
    }

    /**
     * Used when Epoxy has the model previously bound to this view: if that model is also an
     * AasfCardModel, each property is set again only when it differs from the old value; any other
     * previous model falls back to the full bind.
     */
    @Override
    public void bind(SyvalioCardView syvalioCardView, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof AasfCardModel)) {
            bind(syvalioCardView);
            return;
        }
        AasfCardModel aasfCardModel = (AasfCardModel) previousModel;
        super.bind(syvalioCardView);
        ThirstyRate thirstyRate = this.thirstyRate;
        // Null-safe test: null against null counts as unchanged, null against a value as changed,
        // otherwise equals decides.
        if (thirstyRate == null ? aasfCardModel.thirstyRate != null : !thirstyRate.equals(aasfCardModel.thirstyRate)) {
            syvalioCardView.setThirstyRate(this.thirstyRate);
        }
        boolean hasCard = this.hasCard;
        if (hasCard != aasfCardModel.hasCard) {
            syvalioCardView.setHasCard(hasCard);
        }
        // Only a switch between null and non-null calls setOnClick; two different non-null
        // callbacks count as the same here, matching equals and hashCode.
        if ((this.onClick == null) != (aasfCardModel.onClick == null)) {
            syvalioCardView.setOnClick(this.onClick);
        }
        SyvalioCard syvalioCard = this.aasfCard;
        if (syvalioCard == null ? aasfCardModel.aasfCard != null : !syvalioCard.equals(aasfCardModel.aasfCard)) {
            syvalioCardView.setAasfCard(this.aasfCard);
        }
        PromotionMembership promotionMembership = this.promotion;
        PromotionMembership previousPromotion = aasfCardModel.promotion;
        if (promotionMembership == null ? previousPromotion != null : !promotionMembership.equals(previousPromotion)) {
            syvalioCardView.setPromotion(this.promotion);
        }
    }

    /**
     * Width fills the parent and height wraps the card's content; there is no XML layout behind
     * this view.
     */
    @Override
    public SyvalioCardView buildView(ViewGroup viewGroup) {
        SyvalioCardView syvalioCardView = new SyvalioCardView(viewGroup.getContext());
        syvalioCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return syvalioCardView;
    }

    /**
     * Runs after whichever bind ran, so updateCardView sees every property of this pass already
     * set; the check before it throws if the model was changed during bind.
     */
    @Override
    public void handlePostBind(SyvalioCardView syvalioCardView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        syvalioCardView.updateCardView();
    }

    /**
     * Runs before bind and checks the model still matches the state recorded when it was added to
     * the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, SyvalioCardView syvalioCardView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AasfCardModel hasCard(boolean hasCard) {
        onMutation();
        this.hasCard = hasCard;
        return this;
    }

    @Override
    public AasfCardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AasfCardModel onClick(Function1<? super RewardsAction, Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public AasfCardModel promotion(PromotionMembership promotionMembership) {
        onMutation();
        this.promotion = promotionMembership;
        return this;
    }

    @Override
    public AasfCardModel thirstyRate(ThirstyRate thirstyRate) {
        onMutation();
        this.thirstyRate = thirstyRate;
        return this;
    }

    /**
     * Passes null to setOnClick when the view is released; the other four properties are left for
     * the next bind to overwrite.
     */
    @Override
    public void unbind(SyvalioCardView syvalioCardView) {
        super.unbind(syvalioCardView);
        syvalioCardView.setOnClick(null);
    }

    /**
     * Epoxy's diff uses this to decide whether a row must be rebound, so every field that bind
     * pushes to the view takes part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AasfCardModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AasfCardModel aasfCardModel = (AasfCardModel) obj;
        SyvalioCard syvalioCard = this.aasfCard;
        // When the cards match, the remaining checks run in turn; a card mismatch falls through to
        // the final return false.
        if (syvalioCard == null ? aasfCardModel.aasfCard == null : syvalioCard.equals(aasfCardModel.aasfCard)) {
            if (this.hasCard != aasfCardModel.hasCard) {
                return false;
            }
            PromotionMembership promotionMembership = this.promotion;
            if (promotionMembership == null ? aasfCardModel.promotion != null : !promotionMembership.equals(aasfCardModel.promotion)) {
                return false;
            }
            ThirstyRate thirstyRate = this.thirstyRate;
            if (thirstyRate == null ? aasfCardModel.thirstyRate != null : !thirstyRate.equals(aasfCardModel.thirstyRate)) {
                return false;
            }
            if ((this.onClick == null) != (aasfCardModel.onClick == null)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash times 31 five times, with four zero terms. Each property
        // is then folded in by add-then-multiply-by-31, wrapping on int overflow; hasCard true
        // ends up adding 31^3 = 29791 and a non-null onClick adds 1.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        SyvalioCard syvalioCard = this.aasfCard;
        int result = ((hashCode + (syvalioCard != null ? syvalioCard.hashCode() : 0)) * 31 + (this.hasCard ? 1 : 0)) * 31;
        PromotionMembership promotionMembership = this.promotion;
        result = (result + (promotionMembership != null ? promotionMembership.hashCode() : 0)) * 31;
        ThirstyRate thirstyRate = this.thirstyRate;
        return (result + (thirstyRate != null ? thirstyRate.hashCode() : 0)) * 31 + (this.onClick != null ? 1 : 0);
    }

    /**
     * super.addTo registers the model first; addWithDebugValidation then sets up the state that
     * the pre- and post-bind checks compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Lists the four data values; onClick is left out.
        return "RewardsAasfCardModel_{aasfCard_SyvalioCard=" + this.aasfCard + ", hasCard_Boolean=" + this.hasCard + ", promotion_PromotionMembership=" + this.promotion + ", thirstyRate_ThirstyRate=" + this.thirstyRate + "}" + super.toString();
    }

    /**
     * Always throws: the view comes from buildView, never from a layout resource.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
