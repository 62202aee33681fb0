/*
 * Chainable setters for an offline car-wash tile row: tile, click callback and a numeric item id,
 * each returning the builder.
 */
package app.rewards.view;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RewardsCarWashOfflineModelBuilder {

    RewardsCarWashOfflineModelBuilder tile(RewardsTile.Loyalty.CarWash.Offline tile);

    RewardsCarWashOfflineModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);

    RewardsCarWashOfflineModelBuilder setItemId(long id);
}
