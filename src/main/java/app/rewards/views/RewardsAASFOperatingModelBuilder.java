/*
 * Fluent setter contract for a model of an operating AASF tile, which takes a required tile and
 * two callbacks; each call returns the builder for chaining.
 */
package app.rewards.views;

import com.bp.bpmenz.dashboard.rewards.RewardsAction;
import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * A ModelBuilder for models of operating AASF tiles.
 */
public interface RewardsAASFOperatingModelBuilder {
  RewardsAASFOperatingModelBuilder id(CharSequence id);

  /**
   * The tile is marked NotNull, unlike the optional callbacks.
   */
  RewardsAASFOperatingModelBuilder tile(@NotNull RewardsTile.Loyalty.AASF.Operating tile);

  RewardsAASFOperatingModelBuilder onClick(
      Function1<? super RewardsTile, Unit> onClick);

  /**
   * Separate from onClick: this callback receives a RewardsAction instead of the tile.
   */
  RewardsAASFOperatingModelBuilder onChildClick(
      Function1<? super RewardsAction, Unit> onChildClick);
}
