/*
 * Fetches the current user and adds a payment method from coroutines in viewModelScope. Results go
 * to caller-supplied callbacks, and no state is exposed. Each flow is wrapped with the base
 * class's loading handlers before it is collected. The user flow also gets the exception handler.
 */
package app.payment.methodready

import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.base.ChanneledBaseViewModel
import app.base.UiEvent
import app.common.collectResult
import app.sydarix.PaymentService
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.account.User
import kotlinx.coroutines.launch

class PaymentMethodReadyViewModel(
    private val paymentCardsRepository: PaymentService,
    private val accountRepository: AccountRepository
) : ChanneledBaseViewModel<UiEvent>() {

    fun getUserId(success: (User) -> Unit, failed: (Throwable) -> Unit) {
        viewModelScope.launch {
            accountRepository.getUser().withDefExceptionHandler().withDefLoadingHandler().collect {
                // A Result holds either a value or an exception, so each emission calls exactly
                // one of success or failed. Callbacks fire once per emission.
                if (it.isSuccess) {
                    success(it.getOrThrow())
                }
                val t = it.exceptionOrNull()
                if (t != null) {
                    failed(t)
                }
            }
        }
    }

    fun updatePaymentMethod(paymentMethod: PaymentMethod, success: (PaymentMethodWrapper) -> Unit, failed: () -> Unit) {
        viewModelScope.launch {
            // collectResult takes the success handler first and the failure handler second; the
            // failure lambda passes no cause on to failed.
            paymentCardsRepository.addPaymentMethod(paymentMethod).withDefaultLoadingHandlers().collectResult({
                success(it)
            }, {
                failed()
            })
        }
    }
}
