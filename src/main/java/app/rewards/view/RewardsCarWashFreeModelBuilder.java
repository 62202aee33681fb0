/*
 * Chainable setters for a free car-wash tile row: id, click callback and tile, each returning the
 * builder.
 */
package app.rewards.view;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RewardsCarWashFreeModelBuilder {

    RewardsCarWashFreeModelBuilder id(CharSequence charSequence);

    RewardsCarWashFreeModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);

    RewardsCarWashFreeModelBuilder tile(RewardsTile.Loyalty.CarWash.Free tile);
}
