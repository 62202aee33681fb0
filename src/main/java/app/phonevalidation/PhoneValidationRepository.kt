package app.phonevalidation

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.ConfirmPhoneResponse
import kotlinx.coroutines.flow.Flow

/**
 * Each call returns a cold Flow, so nothing is sent until it is collected.
 */
interface PhoneValidationRepository {
    /**
     * Requests validation of the Phone number
     */
    fun requestPhoneValidation(phoneNumber: String): Flow<Result<ConfirmPhoneResponse>>


    /**
     * For Confirming the Phone number
     */
    fun validatePhone(authCode: String): Flow<Result<BaseResponse>>

}
