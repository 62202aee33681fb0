/*
 * Holds the editable phone number for the promotion step and turns user input into ZalnoViaState
 * events: submitting posts PhoneNumberSaved, and the fragment answers by calling updateUserPhone,
 * whose result posts PhoneNumberEntered or an error.
 */
package phoneverification

import app.account.AccountRepository
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.zalnovia.Action
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaState
import kotlinx.coroutines.launch

class PromoPhoneVerificationViewModel(
    private val attribute: ZalnoViaAttributes.MobileVerifyStepAttribute,
    private val repository: AccountRepository
) : ChanneledBaseViewModel<ZalnoViaState>() {

    val phoneNumber = MutableLiveData("")

    val action: Action?
        get() = this.attribute.action

    /**
     * The empty default is returned when the stored phone is null or the withUser block does not
     * assign it.
     */
    fun fetchPhoneNumber(): String {
        var phoneNumber = ""
        AppDependencies.getFactory().localStore.withUser {
            phoneNumber = it.phone ?: ""
        }
        return phoneNumber
    }

    fun loadPhoneNumber() {
        phoneNumber.value = fetchPhoneNumber()
    }

    fun submitPhoneNumber() {
        val newPhoneNumber = phoneNumber.value
        // An empty string is not null, so submitting a blank field still posts PhoneNumberSaved
        // with "".
        if (newPhoneNumber != null) {
            postEvent(ZalnoViaState.PhoneNumberSaved(newPhoneNumber))
        }
    }

    fun updateUserPhone(newPhoneNumber: String) = viewModelScope.launch {
        repository.updateUserPhone(newPhoneNumber).withDefLoadingHandler().withDefExceptionHandler().collect {
            it.onSuccess {
                postEvent(ZalnoViaState.PhoneNumberEntered(newPhoneNumber))
            }

            // Errors of type BaseResponse become a Failed state for the fragment's handleError;
            // any other throwable goes out as a ShowErrorEvent view event.
            it.exceptionOrNull()?.let {
                if (it is BaseResponse) {
                    postEvent(ZalnoViaState.Failed(it))
                } else {
                    postViewEvent(ViewEvent.ShowErrorEvent(it))
                }
            }
        }
    }
}
