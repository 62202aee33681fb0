/*
 * Chainable setters for a discount car-wash tile row: id, click callback and tile, each returning
 * the builder.
 */
package app.rewards.view;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RewardsCarWashDiscountModelBuilder {

    RewardsCarWashDiscountModelBuilder id(CharSequence charSequence);

    RewardsCarWashDiscountModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);

    RewardsCarWashDiscountModelBuilder tile(RewardsTile.Loyalty.CarWash.Discount tile);
}
