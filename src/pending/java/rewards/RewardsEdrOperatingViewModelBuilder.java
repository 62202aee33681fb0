package rewards;

import com.bp.bpmenz.models.rewards.RewardsTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Fluent setters. tile is marked NotNull, and the model throws on null and on adding without it.
 */
public interface RewardsEdrOperatingViewModelBuilder {

  RewardsEdrOperatingViewModelBuilder idString(CharSequence key);

  RewardsEdrOperatingViewModelBuilder setTile(@NotNull RewardsTile.Loyalty.EDR.Operating data);

  RewardsEdrOperatingViewModelBuilder setOnClick(Function1<? super RewardsTile, Unit> onClick);
}
