/*
 * Chained-setter contract implemented by KeyTagBannerModel; same shape as the coffee card builder
 * except that qr takes a QrDetailInfo, and every method returns the builder for chaining.
 */
package app.rewards.ui;

import com.bp.bpmenz.dashboard.rewards.RewardsAction;
import com.bp.bpmenz.models.rewards.QrDetailInfo;
import com.bp.bpmenz.models.rewards.UberPromotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface KeyTagBannerModelBuilder {

    KeyTagBannerModelBuilder carWashEnabled(boolean carWashEnabled);

    KeyTagBannerModelBuilder id(long id);

    KeyTagBannerModelBuilder qr(QrDetailInfo qrDetailInfo);

    KeyTagBannerModelBuilder onClick(Function1<? super RewardsAction, Unit> onClick);

    KeyTagBannerModelBuilder uberPromotion(UberPromotion uberPromotion);
}
