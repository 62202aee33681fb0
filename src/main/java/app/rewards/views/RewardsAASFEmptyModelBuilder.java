/*
 * Fluent setter contract that RewardsAASFEmptyModel implements; each method returns the builder,
 * so id, tile and onClick calls can be chained.
 */
package app.rewards.views;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A ModelBuilder to build {@link RewardsAASFEmptyModel}.
 */
public interface RewardsAASFEmptyModelBuilder {
  RewardsAASFEmptyModelBuilder id(CharSequence id);

  RewardsAASFEmptyModelBuilder tile(RewardsTile.Loyalty.AASF.Empty tile);

  RewardsAASFEmptyModelBuilder onClick(
      Function1<? super RewardsTile, Unit> onClick);
}
