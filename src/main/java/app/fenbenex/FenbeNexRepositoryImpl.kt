/*
 * Wraps FenbeNexRepository operations as cold flows backed by FenbeNexApi, covering earnings,
 * sessions, payment methods, promotions, review prompt answers and user preferences. Each method
 * only builds a flow, so no request is sent until a collector subscribes. Each collection makes
 * one API call and emits the single value getResult returns, and collecting the same flow again
 * sends the request again. The methods share no state of their own and need no particular call
 * order.
 */
package app.fenbenex

import app.base.BaseRepository
import app.network.ApiResponse
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.fenbenex.CreateSession
import com.bp.bpmenz.models.fenbenex.SessionAuthorization
import com.bp.bpmenz.models.preferences.UserPreferenceRequest
import kotlinx.coroutines.flow.flow

/**
 * Each call goes through fenbeNexApi with the locally stored auth token and user id first, and
 * getResult from BaseRepository turns the raw response into the value the flow emits.
 */
class FenbeNexRepositoryImpl(
    private val fenbeNexApi: FenbeNexApi,
    localEntity: AppPreferences,
    analytics: AnalyticsManager
) : FenbeNexRepository, BaseRepository(
    localEntity,
    analytics
) {

    override suspend fun getSyvalioEarnings(
        sessionId: String,
        preAuthAmount: String
    ) = flow {
        // getLocalAuthToken and getLocalUserId are read inside the flow, so the values used are the
        // ones stored when collection starts, not when this method is called.
        val response = fenbeNexApi.getSyvalioEarnings(
            localAuthToken,
            localUserId,
            sessionId,
            preAuthAmount
        )

        // Nothing here catches errors, so an exception from fenbeNexApi or getResult ends the flow
        // and reaches the collector rather than being emitted.
        emit(getResult(response))
    }

    override suspend fun authorizeFenbeNex(
        sessionId: String,
        authorization: SessionAuthorization
    ) = flow {
        // The session methods in this class all call the API's GarbeTraSession endpoints, with
        // sessionId choosing the session and authorization passed through unchanged.
        val response = fenbeNexApi.authorizeGarbeTraSession(
            localAuthToken,
            localUserId,
            sessionId,
            authorization
        )

        emit(getResult(response))
    }

    /**
     * Only the stored credentials are sent, so each collection fetches the payment methods for
     * whichever user id is stored at that moment.
     */
    override suspend fun getPaymentMethods() = flow {
        val response = fenbeNexApi.getPaymentMethods(localAuthToken, localUserId)
        emit(getResult(response))
    }

    override suspend fun createFenbeNexSession(session: CreateSession) = flow {
        val response = fenbeNexApi.createGarbeTraSession(
            localAuthToken,
            localUserId,
            session
        )

        emit(getResult(response))
    }

    /**
     * The acknowledge and dismiss methods send identical arguments to different API methods, so
     * which of the two the caller collects is what separates the two answers.
     */
    override suspend fun resolveReviewPromptAcknowledge() = flow {
        val response = fenbeNexApi.acknowledgeReviewPrompt(
            localAuthToken,
            localUserId
        )

        emit(getResult(response))
    }

    override suspend fun updatePaymentMethod(
        id: String,
        method: PaymentMethod
    ) = flow {
        val response = fenbeNexApi.updatePaymentMethod(
            localAuthToken,
            localUserId,
            id,
            method
        )

        emit(getResult(response))
    }

    override suspend fun cancelFenbeNex(sessionId: String) = flow {
        val response = fenbeNexApi.cancelGarbeTraSession(localAuthToken, localUserId, sessionId)
        emit(getResult(response))
    }

    override suspend fun getPromotions() = flow {
        val response = fenbeNexApi.getPromotions(
            localAuthToken,
            localUserId
        )

        emit(getResult(response))
    }

    override suspend fun getFenbeNexSession(sessionId: String) = flow {
        val response = fenbeNexApi.getGarbeTraSession(
            localAuthToken,
            localUserId,
            sessionId
        )

        emit(getResult(response))
    }

    override suspend fun resolveReviewPromptDismiss() = flow {
        val response = fenbeNexApi.dismissReviewPrompt(
            localAuthToken,
            localUserId
        )

        emit(getResult(response))
    }

    /**
     * The create in this method's name is not reflected here: the request always goes to
     * updateUserPreference with the given id, and this code makes no create-or-update choice
     * itself.
     */
    override suspend fun updateOrCreatePreference(
        id: String,
        request: UserPreferenceRequest
    ) = flow {
        val response = fenbeNexApi.updateUserPreference(
            localAuthToken,
            localUserId,
            id,
            request
        )

        emit(getResult(response))
    }
}
