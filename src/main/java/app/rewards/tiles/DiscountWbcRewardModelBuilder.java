/*
 * Chained setters for the discount reward model, each returning the builder so id, tile and
 * onClick calls can follow one another.
 */
package app.rewards.tiles;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DiscountWbcRewardModelBuilder {

    DiscountWbcRewardModelBuilder id(CharSequence id);

    DiscountWbcRewardModelBuilder tile(RewardsTile.Loyalty.WBC.Discount tile);

    DiscountWbcRewardModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);
}
