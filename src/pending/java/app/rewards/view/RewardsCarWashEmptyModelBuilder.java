package app.rewards.view;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fluent setters for the empty car-wash tile model. Each returns the builder for chaining.
 */
public interface RewardsCarWashEmptyModelBuilder {

    RewardsCarWashEmptyModelBuilder setKey(CharSequence charSequence);

    RewardsCarWashEmptyModelBuilder setOnClick(Function1<? super RewardsTile, Unit> onClick);

    RewardsCarWashEmptyModelBuilder setTile(RewardsTile.Loyalty.CarWash.Empty tile);
}
