/*
 * Chained-setter contract implemented by InterimKeyTagBannerModel; each method returns the builder
 * so an id, data values and a click callback can be set in one expression.
 */
package app.rewards.ui;

import com.bp.bpmenz.dashboard.rewards.RewardsAction;
import com.bp.bpmenz.models.rewards.CoffeeCardV3;
import com.bp.bpmenz.models.rewards.UberPromotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CoffeeCardModelBuilder {
    CoffeeCardModelBuilder carWashEnabled(boolean carWashEnabled);

    CoffeeCardModelBuilder id(long id);

    CoffeeCardModelBuilder qr(CoffeeCardV3 coffeeCardV3);

    CoffeeCardModelBuilder onClick(Function1<? super RewardsAction, Unit> onClick);

    CoffeeCardModelBuilder uberPromotion(UberPromotion uberPromotion);

}
