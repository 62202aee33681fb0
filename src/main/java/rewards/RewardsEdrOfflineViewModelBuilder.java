/*
 * Chaining setters for the offline row's id key, any RewardsTile, and click handler; each returns
 * the builder.
 */
package rewards;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RewardsEdrOfflineViewModelBuilder {

  RewardsEdrOfflineViewModelBuilder id(CharSequence key);

  RewardsEdrOfflineViewModelBuilder tile(RewardsTile data);

  RewardsEdrOfflineViewModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);
}
