/*
 * Chainable setters for an empty car-wash tile row: id, click callback and tile, each returning
 * the builder.
 */
package app.rewards.view;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RewardsCarWashEmptyModelBuilder {

    RewardsCarWashEmptyModelBuilder id(CharSequence charSequence);

    RewardsCarWashEmptyModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);

    RewardsCarWashEmptyModelBuilder tile(RewardsTile.Loyalty.CarWash.Empty tile);
}
