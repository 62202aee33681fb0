/*
 * Chainable setter contract that RewardsAASFOperatingMultipleModel implements. The tile must be
 * supplied and non-null, while the tile-level and child-action callbacks are optional; each call
 * returns the builder.
 */
package app.rewards.views;

import com.bp.bpmenz.dashboard.rewards.RewardsAction;
import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * A ModelBuilder to build {@link RewardsAASFOperatingMultipleModel}.
 */
public interface RewardsAASFOperatingMultipleModelBuilder {
  RewardsAASFOperatingMultipleModelBuilder id(CharSequence id);

  /**
   * The implementation throws on null and on a missing tile when the model is added.
   */
  RewardsAASFOperatingMultipleModelBuilder tile(@NotNull RewardsTile.Loyalty.AASF.Operating tile);

  RewardsAASFOperatingMultipleModelBuilder onClick(
      Function1<? super RewardsTile, Unit> onClick);

  RewardsAASFOperatingMultipleModelBuilder onChildClick(
      Function1<? super RewardsAction, Unit> onChildClick);
}
