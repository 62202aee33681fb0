/*
 * Declares card deletion, listing and creation, each returning a flow of Kotlin Result values for
 * the caller to collect.
 */
package syvalio

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import kotlin.Result
import kotlinx.coroutines.flow.Flow

interface SyvalioRepository {

    suspend fun deleteCard(cardId: String): Flow<Result<BaseResponse>>

    suspend fun getCards(): Flow<Result<List<SyvalioCard>>>

    suspend fun createCard(cardNumber: String): Flow<Result<SyvalioCard>>
}
