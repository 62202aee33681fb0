package app.promo.zalnovia

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.zalnovia.ZalnoViaResponse
import com.bp.bpmenz.models.zalnovia.ZalnoViaRewardSubmit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PromoRepositoryImpl(
    private val apiOtt: PromoApi,
    private val localEntity: AppPreferences,
    private val analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), PromoRepository {

    /**
     * Unlike the other two calls, this one goes through getResult without withUserIdSuspend,
     * passing the local auth token and user id directly.
     */
    override suspend fun acceptAction(action: String): Flow<Result<ZalnoViaResponse>> = flow {
        emit(
            getResult(
                apiOtt.acceptAction(
                    getLocalAuthToken(),
                    getLocalUserId(),
                    action
                )
            )
        )
    }

    override suspend fun submitReward(rewardType: String, action: String): Flow<app.common.Result<ZalnoViaResponse>> = flow {
        // The id handed in by withUserIdSuspend goes in as the second path argument, next to
        // getLocalAuthToken(), so both the token and the id reach the server.
        val result = withUserIdSuspend { userId ->
            getResponse(
                request = {
                    apiOtt.submitReward(
                        getLocalAuthToken(),
                        userId,
                        rewardType,
                        ZalnoViaRewardSubmit(
                            chosenRewardId = action
                        )
                    )
                },
                defaultErrorMessage = "Error fetching page data"
            )
        }
        emit(result)
    }

    override suspend fun getPromoStep(action: String): Flow<app.common.Result<ZalnoViaResponse>> = flow {
        val result = withUserIdSuspend { userId ->
            getResponse(
                request = { apiOtt.getPromoStep(getLocalAuthToken(), userId, action) },
                defaultErrorMessage = "Error fetching page data"
            )
        }
        // Emits exactly one value, the wrapped result, so collectors see a single Result per call
        // rather than a stream; the request runs again on each new collection, because the flow is
        // cold.
        emit(result)
    }
}
