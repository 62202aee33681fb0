/*
 * Chained-setter contract for the card model: each call returns the builder so all values can be
 * set in one expression, and AasfCardModel implements it, narrowing every return type to itself.
 */
package app.rewards.ui;

import com.bp.bpmenz.dashboard.rewards.RewardsAction;
import com.bp.bpmenz.models.PromotionMembership;
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard;
import com.bp.bpmenz.models.aasmartfuel.ThirstyRate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AasfCardModelBuilder {

    AasfCardModelBuilder hasCard(boolean hasCard);

    AasfCardModelBuilder id(long id);

    AasfCardModelBuilder aasfCard(SyvalioCard syvalioCard);

    AasfCardModelBuilder onClick(Function1<? super RewardsAction, Unit> onClick);

    AasfCardModelBuilder promotion(PromotionMembership membership);

    AasfCardModelBuilder thirstyRate(ThirstyRate t);

}
