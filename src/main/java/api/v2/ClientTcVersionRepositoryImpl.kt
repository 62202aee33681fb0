/*
 * Exposes the terms-acceptance and build-information endpoints as cold flows; each flow makes one
 * request when collected and emits a single Result built by the inherited getResult.
 */
package api.v2

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.BuildInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClientTcVersionRepositoryImpl(
    private val clientApi: AppInfoApi,
    localEntity: AppPreferences,
    analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics),
    ClientTcVersionRepository {

    override suspend fun notifyAcceptedTermsAndConditions(): Flow<Result<BaseResponse>> =
        flow {
            // Token and user id are read from the base repository when the flow is collected, not
            // when this method is called.
            val call = clientApi.acceptTermsAndConditions(
                authToken = localAuthToken,
                userId = localUserId
            )
            emit(call.getResult())
        }

    override suspend fun getBuildInformation(number: Int): Flow<Result<BuildInformation.Wrapper>> =
        flow {
            // The platform query is always the fixed value android; only the build number varies.
            val call = clientApi.getBuildInformation(
                platform = "android",
                number = number
            )
            emit(call.getResult())
        }

    companion object
}
