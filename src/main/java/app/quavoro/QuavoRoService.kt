package app.quavoro

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.quavoro.TYCChoiceResponse
import com.bp.bpmenz.models.quavoro.TYCChoiceWrapper
import com.bp.bpmenz.models.quavoro.CalnoLorAnswersWrapper
import com.bp.bpmenz.models.quavoro.CalnoLorResponse
import com.bp.bpmenz.models.quavoro.CalnoLorWrapper
import com.bp.bpmenz.models.quavoro.TYCPromoCodeRequest
import com.bp.bpmenz.models.quavoro.TYCPromoCodeResponse
import kotlinx.coroutines.flow.Flow

/**
 * This class communicates with the [API][QuavoRoApi] for
 * all of the Thank You Coffee calls.
 *
 * All of these calls should return `Flow` objects which pass the data back to the
 * view models.
 * They must be suspend functions.
 */
interface QuavoRoService {
    /**
     * This method generates a promo code for the logged in app user.
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param promoCode the promo code request body
     */
    suspend fun redeemPromoCode(userId: String, promoCode: TYCPromoCodeRequest): Flow<Result<TYCPromoCodeResponse>>

    /**
     * The method sends API request to initiate a verification text to the user's mobile
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param phoneNumber the user's mobile number
     */
    suspend fun sendVerificationTXT(userId: String, phoneNumber: String): Flow<Result<BaseResponse>>

    /**
     * This method fetches the form from the backend
     *
     * @param userId the userId of the logged in app user, for endpointing
     */
    suspend fun getForm(userId: String): Flow<Result<CalnoLorWrapper>>

    /**
     * The method sends API request to resend a verification text to the user's mobile
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param phoneNumber the user's mobile number
     */
    suspend fun resendVerificationTXT(userId: String, phoneNumber: String): Flow<Result<BaseResponse>>

    /**
     * This method sends the user form answers to the network
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param answers wrapper of all supplied answers
     */
    suspend fun submitStep(userId: String, answers: CalnoLorAnswersWrapper): Flow<Result<CalnoLorResponse>>

    /**
     * This method sends the mobile verification code to the API
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param code the code retrieved from the user's text message
     */
    suspend fun verifyMobile(userId: String, code: String): Flow<Result<BaseResponse>>

    /**
     * This method sends the user's choice to the API.
     *
     * @param userId the userId of the logged in app user, for endpointing
     * @param choice wrapper to send the request body
     */
    suspend fun submitChoice(userId: String, choice: TYCChoiceWrapper): Flow<Result<TYCChoiceResponse>>
}
