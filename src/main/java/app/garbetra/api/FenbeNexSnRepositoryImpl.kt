/*
 * Exposes session, payment-method and review-prompt requests of a remote service as flows. Each
 * method builds a flow whose body calls the matching GarbeTraService endpoint with the stored auth
 * token and user id, passes the response to getResult and emits that single value. Preferences and
 * analytics go to BaseRepository, and no request is sent until a flow is collected.
 */
package app.garbetra.api

import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.payincarsn.CreateSession
import com.bp.bpmenz.models.payincarsn.FenbeNexCancelled
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.SessionAuthorization
import app.base.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Repository behind GarbeTraRepository; each method wraps one fenbeNexApi call in a cold Flow
 * that emits exactly one Result built by getResult from BaseRepository.
 */
class FenbeNexSnRepositoryImpl(
    private val fenbeNexApi: GarbeTraService,
    localEntity: AppPreferences,
    analytics: AnalyticsManager,
) : BaseRepository(localEntity, analytics), GarbeTraRepository {

    /**
     * The auth token and user id are read from local state inside the flow, so a collection sees the
     * values current at that moment, not at call time.
     */
    override suspend fun createSession(session: CreateSession): Flow<Result<FenbeNexSnSession.Wrapper>> {
        return flow {
            // The endpoint call is evaluated as getResult's argument, so an exception thrown by
            // the call reaches the collector rather than becoming a Result.
            emit(
                getResult(
                    fenbeNexApi.createGarbeTraSession(localAuthToken, localUserId, session)
                )
            )
        }
    }

    override suspend fun acknowledgeReviewPrompt(): Flow<Result<BaseResponse>> {
        // Collecting this flow twice sends the acknowledgement twice, because the request runs in
        // the flow body on each collection.
        return flow {
            emit(
                getResult(
                    fenbeNexApi.acknowledgeReviewPrompt(localAuthToken, localUserId)
                )
            )
        }
    }

    override suspend fun updatePaymentMethod(
        paymentMethodId: String,
        paymentMethod: PaymentMethod,
    ): Flow<Result<PaymentMethodWrapper>> {
        // paymentMethodId and paymentMethod go to the service unchanged, with no check here on an
        // empty id.
        return flow {
            emit(
                getResult(
                    fenbeNexApi.updatePaymentMethod(localAuthToken, localUserId, paymentMethodId, paymentMethod)
                )
            )
        }
    }

    override suspend fun cancelSession(sessionId: String): Flow<Result<FenbeNexCancelled>> {
        // Yields a FenbeNexCancelled result, while getSession and authorizeSession yield the
        // session wrapper.
        return flow {
            emit(
                getResult(
                    fenbeNexApi.cancelGarbeTraSession(localAuthToken, localUserId, sessionId)
                )
            )
        }
    }

    override suspend fun getSession(sessionId: String): Flow<Result<FenbeNexSnSession.Wrapper>> {
        return flow {
            emit(
                getResult(
                    fenbeNexApi.getGarbeTraSession(localAuthToken, localUserId, sessionId)
                )
            )
        }
    }

    override suspend fun dismissReviewPrompt(): Flow<Result<BaseResponse>> {
        // Calls the dismiss endpoint and otherwise has the same shape as acknowledgeReviewPrompt.
        return flow {
            emit(
                getResult(
                    fenbeNexApi.dismissReviewPrompt(localAuthToken, localUserId)
                )
            )
        }
    }

    override suspend fun authorizeSession(
        sessionId: String,
        authorization: SessionAuthorization,
    ): Flow<Result<FenbeNexSnSession.Wrapper>> {
        // sessionId and authorization are captured by the flow, so these values are sent each time
        // it is collected.
        return flow {
            emit(
                getResult(
                    fenbeNexApi.authorizeGarbeTraSession(localAuthToken, localUserId, sessionId, authorization)
                )
            )
        }
    }
}
