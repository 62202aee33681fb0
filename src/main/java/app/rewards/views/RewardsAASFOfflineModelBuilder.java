/*
 * Chainable setter contract that RewardsAASFOfflineModel implements; each call returns the
 * builder, so id, tile and onClick can be set in one expression.
 */
package app.rewards.views;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A ModelBuilder to build {@link RewardsAASFOfflineModel}.
 */
public interface RewardsAASFOfflineModelBuilder {
  RewardsAASFOfflineModelBuilder id(CharSequence id);

  RewardsAASFOfflineModelBuilder tile(RewardsTile.Loyalty.AASF.Offline tile);

  RewardsAASFOfflineModelBuilder onClick(
      Function1<? super RewardsTile, Unit> onClick);
}
