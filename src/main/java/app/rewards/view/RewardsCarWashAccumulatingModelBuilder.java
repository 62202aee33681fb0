/*
 * Chainable setters for an accumulating car-wash tile row: id, click callback and tile, each
 * returning the builder for the next call.
 */
package app.rewards.view;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RewardsCarWashAccumulatingModelBuilder {

    RewardsCarWashAccumulatingModelBuilder id(CharSequence charSequence);

    RewardsCarWashAccumulatingModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);

    RewardsCarWashAccumulatingModelBuilder tile(RewardsTile.Loyalty.CarWash.Accumulating tile);
}
