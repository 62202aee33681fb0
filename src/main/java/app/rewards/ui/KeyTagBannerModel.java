/*
 * Holds a QrDetailInfo named qr, an UberPromotion, a car-wash flag and a click callback for one
 * full-width Epoxy row drawn by a RewardPromoView built in code. Each fluent setter calls
 * onMutation before writing. After addTo, Epoxy runs handlePreBind, a bind overload and
 * handlePostBind, which ends with bindPromotion. equals, hashCode and the diffing bind compare the
 * data values by equality and the callback only by null-ness.
 */
package app.rewards.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bp.bpmenz.dashboard.rewards.RewardsAction;
import com.bp.bpmenz.models.rewards.QrDetailInfo;
import com.bp.bpmenz.models.rewards.UberPromotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class KeyTagBannerModel extends EpoxyModel<RewardPromoView> implements GeneratedModel<RewardPromoView>, KeyTagBannerModelBuilder {
    private QrDetailInfo qr = null;
    private UberPromotion uberPromotion = null;
    private boolean carWashEnabled = false;
    /**
     * Counted only as null or non-null by equals, hashCode and the diffing bind; toString leaves
     * it out.
     */
    private Function1<? super RewardsAction, Unit> onClick = null;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking all spans puts the banner alone on its row, e.g. 2 of 2.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returning 0 avoids the layout-based view type, which would call getDefaultLayout and
        // throw.
        return 0;
    }

    /**
     * Full bind: all four setters run, so a recycled view shows only this model's values.
     */
    @Override
    public void bind(RewardPromoView rewardPromoView) {
        super.bind(rewardPromoView);
        rewardPromoView.setUberPromotion(this.uberPromotion);
        rewardPromoView.setCarWashEnabled(this.carWashEnabled);
        rewardPromoView.setQr(this.qr);
        rewardPromoView.setOnClick(this.onClick);
    }

    /**
     * With a previous KeyTagBannerModel only the changed properties are set; any other previous
     * model falls back to the full bind.
     */
    @Override
    public void bind(RewardPromoView rewardPromoView, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof KeyTagBannerModel)) {
            bind(rewardPromoView);
            return;
        }
        KeyTagBannerModel rewardsKeyTagBannerViewModel = (KeyTagBannerModel) previousModel;
        super.bind(rewardPromoView);
        UberPromotion uberPromotion = this.uberPromotion;
        // Null-safe test: both null means unchanged, one null means changed, otherwise equals
        // decides.
        if (uberPromotion == null ? rewardsKeyTagBannerViewModel.uberPromotion != null : !uberPromotion.equals(rewardsKeyTagBannerViewModel.uberPromotion)) {
            rewardPromoView.setUberPromotion(this.uberPromotion);
        }
        boolean enabled = this.carWashEnabled;
        if (enabled != rewardsKeyTagBannerViewModel.carWashEnabled) {
            rewardPromoView.setCarWashEnabled(enabled);
        }
        QrDetailInfo qrDetailInfo = this.qr;
        if (qrDetailInfo == null ? rewardsKeyTagBannerViewModel.qr != null : !qrDetailInfo.equals(rewardsKeyTagBannerViewModel.qr)) {
            rewardPromoView.setQr(this.qr);
        }
        // Two different non-null callbacks do not trigger setOnClick; only a change to or from
        // null does.
        if ((this.onClick == null) != (rewardsKeyTagBannerViewModel.onClick == null)) {
            rewardPromoView.setOnClick(this.onClick);
        }
    }

    /**
     * Built in code with the parent's full width and a wrapped height.
     */
    @Override
    public RewardPromoView buildView(ViewGroup viewGroup) {
        RewardPromoView rewardPromoView = new RewardPromoView(viewGroup.getContext());
        rewardPromoView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return rewardPromoView;
    }

    /**
     * onMutation runs before the field changes so an edit after addTo can be reported.
     */
    @Override
    public KeyTagBannerModel carWashEnabled(boolean enabled) {
        onMutation();
        this.carWashEnabled = enabled;
        return this;
    }

    /**
     * Runs after either bind, so bindPromotion works from the complete new state; the check first
     * throws if bind altered the model.
     */
    @Override
    public void handlePostBind(RewardPromoView rewardPromoView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        rewardPromoView.bindPromotion();
    }

    /**
     * Before binding, confirms the model has not changed since it was added to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RewardPromoView rewardPromoView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public KeyTagBannerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public KeyTagBannerModel qr(QrDetailInfo qrDetailInfo) {
        onMutation();
        this.qr = qrDetailInfo;
        return this;
    }

    @Override
    public KeyTagBannerModel onClick(Function1<? super RewardsAction, Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public KeyTagBannerModel uberPromotion(UberPromotion uberPromotion) {
        onMutation();
        this.uberPromotion = uberPromotion;
        return this;
    }

    /**
     * Passes null to setOnClick on release; data properties are overwritten by the next bind.
     */
    @Override
    public void unbind(RewardPromoView rewardPromoView) {
        super.unbind(rewardPromoView);
        rewardPromoView.setOnClick(null);
    }

    /**
     * Order of checks: qr, promotion, flag, callback null-ness; any mismatch returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyTagBannerModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        KeyTagBannerModel rewardsKeyTagBannerViewModel = (KeyTagBannerModel) obj;
        QrDetailInfo qrDetailInfo = this.qr;
        if (qrDetailInfo == null ? rewardsKeyTagBannerViewModel.qr != null : !qrDetailInfo.equals(rewardsKeyTagBannerViewModel.qr)) {
            return false;
        }
        UberPromotion uberPromotion = this.uberPromotion;
        if (uberPromotion == null ? rewardsKeyTagBannerViewModel.uberPromotion != null : !uberPromotion.equals(rewardsKeyTagBannerViewModel.uberPromotion)) {
            return false;
        }
        if (this.carWashEnabled != rewardsKeyTagBannerViewModel.carWashEnabled) {
            return false;
        }
        if ((this.onClick == null) != (rewardsKeyTagBannerViewModel.onClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With every field null or false the result is the superclass hash times 31^8; qr and the
        // promotion add their own hashes scaled by 31 each step, carWashEnabled true adds 31 and a
        // non-null onClick adds 1, with int overflow wrapping.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        QrDetailInfo qrDetailInfo = this.qr;
        int result = (hashCode + (qrDetailInfo != null ? qrDetailInfo.hashCode() : 0)) * 31;
        UberPromotion uberPromotion = this.uberPromotion;
        result = ((result + (uberPromotion != null ? uberPromotion.hashCode() : 0)) * 31 + (this.carWashEnabled ? 1 : 0)) * 31;
        return result + (this.onClick != null ? 1 : 0);
    }

    /**
     * super.addTo registers the model, then addWithDebugValidation sets up the state the pre- and
     * post-bind checks compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Prints the three data values; the callback is not included.
        return "RewardsKeyTagBannerViewModel_{qr_QrDetailInfo=" + this.qr + ", uberPromotion_UberPromotion=" + this.uberPromotion + ", carWashEnabled_Boolean=" + this.carWashEnabled + "}" + super.toString();
    }

    /**
     * Always throws: buildView is the only way this model gets a view.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
