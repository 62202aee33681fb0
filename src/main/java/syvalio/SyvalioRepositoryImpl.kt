/*
 * Implements the card repository by calling SyvalioApi with the values from getLocalAuthToken and
 * getLocalUserId, then passing each response through the inherited getResult. Every method builds
 * a cold flow, so the API call runs only when the flow is collected, and emits exactly one Result.
 */
package syvalio

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.makeJsonObject
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SyvalioRepositoryImpl(
    private val aasfApi: SyvalioApi,
    private val localEntity: AppPreferences,
    analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), SyvalioRepository {

    override suspend fun deleteCard(cardId: String): Flow<Result<BaseResponse>> = flow {
        val result = getResult(
            aasfApi.deleteCard(
                getLocalAuthToken(),
                getLocalUserId(),
                cardId,
            )
        )
        // Masked PANs are cleared only after a successful delete, so a failed call leaves them in
        // preferences.
        if (result.isSuccess) {
            localEntity.clearMaskedPans()
        }
        emit(result)
    }

    override suspend fun getCards(): Flow<Result<List<SyvalioCard>>> = flow {
        val result =
            getResult(aasfApi.getCards(getLocalAuthToken(), getLocalUserId()))
        if (result.isSuccess) {
            // A success with no cards list emits an empty list instead of null.
            emit(Result.success(result.getOrNull()!!.cards ?: listOf()))
        } else {
            emit(Result.failure(result.exceptionOrNull()!!))
        }
    }

    override suspend fun createCard(cardNumber: String): Flow<Result<SyvalioCard>> = flow {
        // The card number is sent as a JSON object under the single key pan.
        val result = getResult(aasfApi.createCard(
            getLocalAuthToken(),
            getLocalUserId(),
            makeJsonObject("pan", cardNumber),
        ))
        if (result.isSuccess) {
            emit(Result.success(result.getOrNull()!!.card!!))
        } else {
            emit(Result.failure(result.exceptionOrNull()!!))
        }
    }
}
