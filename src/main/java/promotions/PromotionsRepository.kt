/*
 * Promotion operations exposed as flows, each yielding the promotion wrapper inside a Result
 * rather than the bare payload.
 */
package promotions

import com.bp.bpmenz.models.PromotionMembership
import kotlinx.coroutines.flow.Flow

interface PromotionsRepository {
    suspend fun addPromoCode(promoCode: String, source: String) : Flow<Result<PromotionMembership.Wrapper>>

    suspend fun removePromoCode(promoCode: String) : Flow<Result<PromotionMembership.ListWrapper>>

    suspend fun getActivePromos() : Flow<Result<PromotionMembership.ListWrapper>>
}
