package rewards;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fluent setters. Each one returns the builder so calls can be chained.
 */
public interface RewardsEdrOfflineViewModelBuilder {

  RewardsEdrOfflineViewModelBuilder idString(CharSequence key);

  RewardsEdrOfflineViewModelBuilder setTile(RewardsTile data);

  RewardsEdrOfflineViewModelBuilder setOnClick(Function1<? super RewardsTile, Unit> onClick);
}
