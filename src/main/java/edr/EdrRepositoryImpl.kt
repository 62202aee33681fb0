/*
 * Wraps edrApi's link info, unlink info and unlink calls in cold Flows that each emit one Result,
 * passing localAuthToken and localUserId to every call. Unlink info is converted to a screen model
 * before it is emitted; the test variant returns its Result directly instead of through a Flow.
 */
package edr

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.ixrimex.EdrLinkInfo
import com.bp.bpmenz.models.ixrimex.EdrUnlinkModel
import com.bp.bpmenz.models.ixrimex.EdrUnlinkScreenInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * *
 * *
 * * <p>
 * * EDR REPO IMPLEMENTATION
 * * </p>
 * *
 */
class EdrRepositoryImpl(private val edrApi: EdrApi, localDataEntity: AppPreferences, analytics: AnalyticsManager) : BaseRepository(localDataEntity, analytics),EdrRepository {

    /**
     * Nothing is fetched until the Flow is collected, and each new collection repeats the request.
     */
    override suspend fun getEdrLinkScreenInfo(
    ) : Flow<Result<EdrLinkInfo>> = flow {
        // localAuthToken is passed as the Authorization header value, and localUserId fills the
        // path.
        edrApi.fetchLinkInfo(localAuthToken,localUserId).getResult().let {
            emit(it)
        }
    }


    override suspend fun getEdrUnlinkScreenInfo(
    ) : Flow<Result<EdrUnlinkScreenInfo>> = flow {
        edrApi.fetchUnlinkInfo(localAuthToken,localUserId).getResult().let {
            // Only this method reshapes its response, converting the EdrUnlinkModel through
            // toScreenInfo.
            emit(it.map(EdrUnlinkModel::toScreenInfo))
        }
    }



    /**
     * The raw EdrUnlinkModel from the unlink call is emitted unchanged.
     */
    override suspend fun removeEdr(
    ) : Flow<Result<EdrUnlinkModel>> = flow {
        edrApi.unlink(localAuthToken,localUserId).getResult().let {
            emit(it)
        }
    }

    /**
     * Performs the same request as getEdrLinkScreenInfo, but immediately on call.
     */
    override suspend fun getEdrLinkScreenInfoTest(
    ) : Result<EdrLinkInfo> = edrApi.fetchLinkInfo(localAuthToken,localUserId).getResult()

}
