/*
 * Chained setters for a free reward tile model, each returning the builder so id, tile and onClick
 * can be set in one expression.
 */
package app.rewards.tiles;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FreeWbcRewardModelBuilder {

    FreeWbcRewardModelBuilder id(CharSequence id);

    FreeWbcRewardModelBuilder tile(RewardsTile.Loyalty.WBC.Free tile);

    FreeWbcRewardModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);
}
