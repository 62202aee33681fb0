/*
 * Chained setters for the accumulating reward model; each returns the builder, so id, tile and
 * onClick can be set in one expression.
 */
package app.rewards.tiles;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AccumulatingWbcRewardModelBuilder {

    AccumulatingWbcRewardModelBuilder id(CharSequence id);

    AccumulatingWbcRewardModelBuilder tile(RewardsTile.Loyalty.WBC.Accumulating tile);

    AccumulatingWbcRewardModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);
}
