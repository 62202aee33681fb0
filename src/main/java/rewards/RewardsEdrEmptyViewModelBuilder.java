/*
 * Chaining setters for the empty-tile row's id key, tile data and click handler; each returns the
 * builder.
 */
package rewards;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RewardsEdrEmptyViewModelBuilder {

  RewardsEdrEmptyViewModelBuilder id(CharSequence key);

  RewardsEdrEmptyViewModelBuilder tile(RewardsTile.Loyalty.EDR.Empty data);

  RewardsEdrEmptyViewModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);
}
