/*
 * Each call suspends and returns a Flow of results carrying the promotion response. Calls are
 * keyed by an action string, and submitReward also takes a reward type.
 */
package app.promo.zalnovia

import com.bp.bpmenz.models.zalnovia.ZalnoViaResponse
import kotlinx.coroutines.flow.Flow

/**
 * A multi-step promotion's steps for the signed-in user ([PromoApi]).
 */
interface PromoRepository {
    suspend fun acceptAction(action: String): Flow<Result<ZalnoViaResponse>>
    suspend fun submitReward(rewardType: String, action: String): Flow<app.common.Result<ZalnoViaResponse>>
    suspend fun getPromoStep(action: String): Flow<app.common.Result<ZalnoViaResponse>>
}
