/*
 * A contract for loading the link and unlink screen data and removing the link. Results are
 * wrapped in Result, so failures reach callers as values rather than thrown errors.
 */
package edr

import com.bp.bpmenz.models.ixrimex.EdrLinkInfo
import com.bp.bpmenz.models.ixrimex.EdrUnlinkModel
import com.bp.bpmenz.models.ixrimex.EdrUnlinkScreenInfo
import kotlinx.coroutines.flow.Flow

/*
 * *
 * *
 * * <p>
 * * EDR REPOSITORY INTERFACE
 * * </p>
 * *
 */
interface EdrRepository {

    suspend fun getEdrLinkScreenInfo() : Flow<Result<EdrLinkInfo>>

    suspend fun getEdrUnlinkScreenInfo() : Flow<Result<EdrUnlinkScreenInfo>>

    suspend fun removeEdr() : Flow<Result<EdrUnlinkModel>>

    suspend fun getEdrLinkScreenInfoTest() : Result<EdrLinkInfo>
}
