/*
 * Chained setters for the empty reward model; returning the builder lets id, tile and onClick be
 * set in a row.
 */
package app.rewards.tiles;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface EmptyWbcRewardModelBuilder {

    EmptyWbcRewardModelBuilder id(CharSequence id);

    EmptyWbcRewardModelBuilder tile(RewardsTile.Loyalty.WBC.Empty tile);

    EmptyWbcRewardModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);
}
