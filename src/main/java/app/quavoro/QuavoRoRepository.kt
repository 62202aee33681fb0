package app.quavoro

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.JsonBuilder
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.quavoro.TYCChoiceResponse
import com.bp.bpmenz.models.quavoro.TYCChoiceWrapper
import com.bp.bpmenz.models.quavoro.CalnoLorAnswersWrapper
import com.bp.bpmenz.models.quavoro.CalnoLorResponse
import com.bp.bpmenz.models.quavoro.CalnoLorWrapper
import com.bp.bpmenz.models.quavoro.TYCPromoCodeRequest
import com.bp.bpmenz.models.quavoro.TYCPromoCodeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * This class communicates with the
 * [API][QuavoRoApi] for all of the
 * Thank You Coffee calls.
 *
 * All of these calls should return `Flow` objects which pass the data back to
 * the view models. They must be suspend functions.
 */
class QuavoRoRepository(
    private val api: QuavoRoApi,
    localEntity: AppPreferences,
    analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), QuavoRoService {

    /**
     * This method generates a promo code for the logged in app user.
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param promoCode the promo code request body
     */
    override suspend fun redeemPromoCode(
        userId: String,
        promoCode: TYCPromoCodeRequest
    ): Flow<Result<TYCPromoCodeResponse>> = flow {
        // The flow is cold: nothing is sent until a collector starts, and each new collection
        // sends the request again, so collecting twice redeems twice.
        val result = api.redeemPromoCode(localAuthToken, userId, promoCode)
        emit(getResult(result))
    }


    /**
     * The method sends API request to initiate a verification text to the user's mobile
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param phoneNumber the user's mobile number
     */
    override suspend fun sendVerificationTXT(
        userId: String,
        phoneNumber: String
    ): Flow<Result<BaseResponse>> = flow {
        // The body is a single JSON field named phone_number; the number is passed as given, with
        // no formatting or checks here.
        val request = JsonBuilder.field("phone_number", phoneNumber)
        val result = api.sendVerification(localAuthToken, userId, request)
        // The flag is set only on the success branch, so a failed Result passes through unchanged;
        // the verification screens read isSuccess rather than trusting the body alone.
        emit(getResult(result).onSuccess { it.isSuccess = true })
    }

    /**
     * This method fetches the form from the backend
     *
     * @param userId the userId of the logged in app user, for endpointing
     */
    override suspend fun getForm(
        userId: String
    ): Flow<Result<CalnoLorWrapper>> = flow {
        val result = api.getQuavoRoForm(localAuthToken, userId)
        emit(getResult(result))
    }

    /**
     * The method sends API request to resend a verification text to the user's mobile
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param phoneNumber the user's mobile number
     */
    override suspend fun resendVerificationTXT(
        userId: String,
        phoneNumber: String
    ): Flow<Result<BaseResponse>> = flow {
        val request = JsonBuilder.field("phone_number", phoneNumber)
        emit(getResult(api.resendVerification(localAuthToken, userId, request))
            .onSuccess { it.isSuccess = true })
    }

    /**
     * This method sends the user form answers to the network
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param answers wrapper of all supplied answers
     */
    override suspend fun submitStep(
        userId: String,
        answers: CalnoLorAnswersWrapper
    ): Flow<Result<CalnoLorResponse>> = flow {
        // Each call submits one step's answers; the returned form response decides what the view
        // model shows next.
        val result = api.submitFormAnswers(localAuthToken, userId, answers)
        emit(getResult(result))
    }

    /**
     * This method sends the mobile verification code to the API
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param code the code retrieved from the user's text message
     */
    override suspend fun verifyMobile(userId: String, code: String): Flow<Result<BaseResponse>> =
        flow {
            // The code goes under auth_code exactly as typed; an empty or wrong code is left for
            // the backend to reject.
            val body = JsonBuilder.field("auth_code", code)
            // As with the send and resend calls, a successful reply is marked isSuccess so callers
            // treat any 2xx response as a verified number, whatever the body holds.
            emit(getResult(api.verifyPhone(localAuthToken, userId, body))
                .onSuccess { it.isSuccess = true })
        }

    /**
     * This method sends the user's choice to the API.
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param choice wrapper to send the request body
     */
    override suspend fun submitChoice(
        userId: String,
        choice: TYCChoiceWrapper
    ): Flow<Result<TYCChoiceResponse>> = flow {
        // Exactly one value is emitted per collection; an exception thrown by the call itself is
        // not caught here and reaches the collector.
        emit(
            getResult(api.updateChoice(localAuthToken, userId, choice))
        )
    }
}
