/*
 * Wraps three promotion API calls as cold flows, each reading the stored auth token and user id,
 * calling the endpoint and emitting one value converted by getResult. The credential reads sit
 * inside the flow block, so they run when a collector starts, not when the method is called.
 */
package promotions

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.AddPromotionMembership
import com.bp.bpmenz.models.PromotionMembership
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PromotionsRepositoryImpl(
    private val api: PromotionsApi,
    localEntity: AppPreferences,
    analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), PromotionsRepository {

    override suspend fun addPromoCode(
        promoCode: String,
        source: String
    ): Flow<Result<PromotionMembership.Wrapper>> = flow {
        val apiService = api
        val accessToken = getLocalAuthToken()
        val userId = getLocalUserId()
        // The promo code and its source travel together in one request body object.
        val wrapper = AddPromotionMembership(promoCode, source)
        val response = apiService.addPromotion(accessToken, userId, wrapper)
        emit(response.getResult())
    }

    override suspend fun removePromoCode(promoCode: String) = flow {
        val apiService = api
        val accessToken = getLocalAuthToken()
        val userId = getLocalUserId()
        val response = apiService.deletePromotion(accessToken, userId, promoCode)
        emit(response.getResult())
    }

    /**
     * Each collection repeats the token lookup and the network request, and nothing is cached
     * between collections.
     */
    override suspend fun getActivePromos() = flow {
        val apiService = api
        val accessToken = getLocalAuthToken()
        val userId = getLocalUserId()
        val response = apiService.getPromotions(accessToken, userId)
        emit(response.getResult())
    }
}
