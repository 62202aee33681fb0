/*
 * Runs the zentador payment screen's account, phone and card calls. Each action launches a
 * coroutine in viewModelScope, so it returns at once, and the coroutine is cancelled when the view
 * model is cleared. Most actions pass a repository flow through withDefLoadingHandler and
 * withDefExceptionHandler, then give every emitted Result to a matching collector that calls the
 * caller's callbacks later. The phone-validation collector writes back into validationToken, which
 * is state shared with this class.
 */
package app.zentador

import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.base.ChanneledBaseViewModel
import app.base.UiEvent
import app.sydarix.PaymentService
import app.phonevalidation.PhoneValidationRepository
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.account.RadiumZentadorAdded
import com.bp.bpmenz.models.postbody.RadiumZentador
import kotlinx.coroutines.launch
import radium.RadiumRepository

class ZentadorPaymentViewModel(
  private val phoneValidationRepository: PhoneValidationRepository,
  private val paymentCardsRepository : PaymentService,
  private val accountRepository: AccountRepository,
  private val radiumRepository: RadiumRepository
) : ChanneledBaseViewModel<UiEvent>() {
    /**
     * Adds through radiumRepository. Because the collector sets the flag first, onSuccess receives
     * a RadiumZentadorAdded with isSuccess already set to true.
     */
    fun addZentador(
        zentador: RadiumZentador,
        onSuccess: (RadiumZentadorAdded) -> Unit,
        onFailed: (Throwable) -> Unit) {
        viewModelScope.launch {
            radiumRepository.addZentador(zentador)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect(AddZentadorResultCollector(onSuccess, onFailed))

        }
    }


    /**
     * Null until set; after a successful requestPhoneValidation it holds the response's
     * supportPhone.
     */
    var validationToken: String? = null
    fun refreshAccount(){
        // The collected value is discarded, so the caller gets no result. Errors pass only through
        // withDefExceptionHandler.
        viewModelScope.launch { accountRepository.getUser().withDefExceptionHandler().collect {} }
    }

    fun submitPasscode(passcode:String){
        // Same pattern with no loading handler and no callback, so the outcome of the passcode
        // check is never returned to the caller.
        viewModelScope.launch { accountRepository.validateUserPasscode(passcode).withDefExceptionHandler().collect {} }
    }

    /**
     * Adds the card through the payment service, not the radium repository that addZentador uses.
     */
    fun preprovisionZentador(radiumZentador: RadiumZentador, onSuccess:(PaymentMethodWrapper)->Unit, onFailed: (Throwable) -> Unit){
        viewModelScope.launch {
            paymentCardsRepository.addZentaDor(radiumZentador)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect(PreprovisionZentadorResultCollector(onSuccess,onFailed))

        }
    }

    /**
     * There is no success callback. The only trace of success is validationToken, which
     * PhoneValidationResultCollector sets.
     */
    fun requestPhoneValidation(phoneNumber:String, onFailed: (Throwable) -> Unit){
        viewModelScope.launch {
            phoneValidationRepository.requestPhoneValidation(phoneNumber)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect(PhoneValidationResultCollector(this@ZentadorPaymentViewModel, onFailed))

        }
    }

    fun requestPreprovisionZentador(requestNumber :String, onSuccess: (BaseResponse) -> Unit, onFailed: (Throwable) -> Unit){
        viewModelScope.launch {
            // Sends requestNumber to cancelRequest; the BaseResponse that comes back is what
            // reaches onSuccess.
            paymentCardsRepository.cancelRequest(requestNumber)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect(PreprovisionRequestResultCollector(onSuccess,onFailed))

        }
    }

    fun needsAccountSetup() : Boolean {
        // True only when the user is signed in and accountSetupPending is false. For example, a
        // signed-in user with setup pending gives false.
        return accountRepository.isSignedIn() && !accountRepository.accountSetupPending.value

    }

    /**
     * onSuccess gets no data, because ValidatePhoneResultCollector drops the BaseResponse body.
     */
    fun validatePhone(authCode: String, onSuccess: ()->Unit, onFailed: (Throwable) -> Unit){
        viewModelScope.launch {
            phoneValidationRepository.validatePhone(authCode)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect(ValidatePhoneResultCollector(onSuccess,onFailed))
        }
    }
}
