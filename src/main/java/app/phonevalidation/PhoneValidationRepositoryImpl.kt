/*
 * Sends phone-confirmation requests and auth-code checks to PhoneValidationApi, each wrapped in a
 * cold flow that emits one value. Both calls send the auth token and user id read through
 * BaseRepository. The network call runs only when the flow is collected, and it runs again on each
 * collection.
 */
package app.phonevalidation

import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.makeJsonObject
import kotlinx.coroutines.flow.flow

class PhoneValidationRepositoryImpl(
    private val phoneValidationApi: PhoneValidationApi,
    localEntity: AppPreferences,
    analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), PhoneValidationRepository {

    override fun requestPhoneValidation(phoneNumber: String) =
        flow {
            val response = phoneValidationApi.requestPhoneConfirmation(
                getLocalAuthToken(),
                getLocalUserId(),
                makeJsonObject("phone", phoneNumber)
            )

            // The raw response goes through the inherited getResult before it is emitted, and this
            // is the flow's only emission.
            emit(getResult(response))
        }


    override fun validatePhone(authCode: String) = flow {
        val response = phoneValidationApi.confirmPhone(
            getLocalAuthToken(),
            getLocalUserId(),
            makeJsonObject("auth_code", authCode)
        )
        emit(getResult(response))
    }
}
