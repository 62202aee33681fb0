/*
 * Chaining setters for the operating row; tile takes a non-null value, and each setter returns the
 * builder so calls can follow in one expression.
 */
package rewards;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface RewardsEdrOperatingViewModelBuilder {

  RewardsEdrOperatingViewModelBuilder id(CharSequence key);

  RewardsEdrOperatingViewModelBuilder tile(@NotNull RewardsTile.Loyalty.EDR.Operating data);

  RewardsEdrOperatingViewModelBuilder onClick(Function1<? super RewardsTile, Unit> onClick);
}
