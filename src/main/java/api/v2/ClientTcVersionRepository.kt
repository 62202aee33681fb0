/*
 * Contract for the terms-acceptance and build-information calls, each delivered as a Flow of
 * Result values.
 */
package api.v2

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.BuildInformation
import kotlinx.coroutines.flow.Flow

interface ClientTcVersionRepository {
    suspend fun notifyAcceptedTermsAndConditions(): Flow<Result<BaseResponse>>

    suspend fun getBuildInformation(
        number: Int
    ): Flow<Result<BuildInformation.Wrapper>>
}
