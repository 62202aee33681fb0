/*
 * Each method returns a cold flow that calls one UberApi endpoint and emits a single value passed
 * through getResult. The calls get their token and user id from getLocalAuthToken and
 * getLocalUserId, which run inside the flow block only when a collector starts.
 */
package app.uber

import com.bp.bpmenz.app.AnalyticsManager
import app.base.BaseRepository
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.uber.LinkAccountRequest
import com.bp.bpmenz.models.uber.Tier
import com.bp.bpmenz.models.uber.UberInfo
import com.bp.bpmenz.models.uber.UberRemove
import com.bp.bpmenz.models.uber.UberUrl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UberRepositoryImplement(
        apiUber: UberApi,
        localEntity: AppPreferences,
        analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), UberRepository {

    private val api = apiUber

    /**
     * Calling this suspend function sends nothing; every collection of the returned flow sends a
     * new account request.
     */
    override suspend fun getUberInfo(): Flow<Result<UberInfo>> {
        return flow {
            emit(
                    getResult(api.getAccount(getLocalAuthToken(), getLocalUserId()))
            )
        }
    }

    override suspend fun getLoginUri(): Flow<Result<UberUrl>> {
        return flow {
            emit(
                    getResult(api.getLoginUri(getLocalAuthToken(), getLocalUserId()))
            )
        }
    }

    /**
     * The flow captures requestBody and sends it unchanged on each collection.
     */
    override suspend fun linkAccount(requestBody: LinkAccountRequest): Flow<Result<UberInfo>> {
        return flow {
            emit(
                    getResult(api.linkAccount(getLocalAuthToken(), getLocalUserId(), requestBody))
            )
        }
    }



    /**
     * The flow calls revokeAccess again on every collection.
     */
    override suspend fun removeAccount(): Flow<Result<UberRemove>> {
        return flow {
            emit(
                    getResult(api.revokeAccess(getLocalAuthToken(), getLocalUserId()))
            )
        }
    }

    override suspend fun getTier(): Flow<Result<Tier.Wrapper>> {
        return flow {
            emit(
                    getResult(api.getTier(getLocalAuthToken(), getLocalUserId()))
            )
        }
    }

}
