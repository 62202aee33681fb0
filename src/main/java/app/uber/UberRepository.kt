/*
 * Exposes the Uber driver account operations as Flows of Result, so callers collect an outcome per
 * call instead of handling HTTP responses or their status codes directly.
 */
package app.uber

import com.bp.bpmenz.models.uber.LinkAccountRequest
import com.bp.bpmenz.models.uber.Tier
import com.bp.bpmenz.models.uber.UberInfo
import com.bp.bpmenz.models.uber.UberRemove
import com.bp.bpmenz.models.uber.UberUrl

import kotlinx.coroutines.flow.Flow

interface UberRepository {

    suspend fun getUberInfo(): Flow<Result<UberInfo>>

    suspend fun getLoginUri(): Flow<Result<UberUrl>>

    suspend fun linkAccount(requestBody: LinkAccountRequest): Flow<Result<UberInfo>>

    suspend fun removeAccount(): Flow<Result<UberRemove>>

    suspend fun getTier(): Flow<Result<Tier.Wrapper>>

}
