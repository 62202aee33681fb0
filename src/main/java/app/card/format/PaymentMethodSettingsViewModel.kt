/*
 * Keeps a payment method for a settings screen as two state flows, the stored original and an
 * editable copy, and derives an availability state and an unsaved-changes flag from them. On
 * creation it either takes the passed-in method or fetches one by id, and it also fetches fuel
 * product filters. Edits go through applyEdit, and a successful load or save resets both flows to
 * the same value. Failures from every repository call go to the shared errorHandler.
 */
package app.card.format

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.OnlineStateProvider
import app.common.collectResult
import app.common.toStateFlow
import app.sydarix.PaymentService
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.filters.ProductFilters
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import validation.RuleFactory

class PaymentMethodSettingsViewModel(
    private val repository: PaymentService,
    private val networkViewModel: OnlineStateProvider,
    paymentMethod: PaymentMethod?,
    paymentMethodId: String
) : ChanneledBaseViewModel<PaymentViewState>(), OnlineStateProvider by networkViewModel {

    /**
     * Last loaded or saved version, the baseline that hasChanges compares against.
     */
    private val _paymentMethod = MutableStateFlow<PaymentMethod?>(null)
    /**
     * Working copy that edits change, so the original stays intact until a save succeeds.
     */
    private val _editedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)
    private val _productFilters = MutableStateFlow(ProductFilters())

    val paymentMethodFlow: StateFlow<PaymentMethod?> = _paymentMethod

    /**
     * Being offline wins over everything else, so Unavailable is shown even when a method is
     * loaded; it is also the value before the first combined emission.
     */
    val paymentState = combine(onlineState, paymentMethodFlow) { online, detail ->
        when {
            online.not() -> PaymentState.Unavailable
            detail == null -> PaymentState.Available.NoPaymentMethod
            else -> PaymentState.Available.HasPaymentMethod
        }
    }.toStateFlow(viewModelScope, PaymentState.Unavailable)

    init {
        // The id is used only when no method was passed in.
        if (paymentMethod == null) loadPaymentMethod(paymentMethodId)
        else {
            _paymentMethod.value = paymentMethod
            // A separate instance, so edits start from an object distinct from the baseline.
            _editedPaymentMethod.value = paymentMethod.copy()
        }

        loadFuelProducts()
    }

    val editedPaymentMethodFlow: StateFlow<PaymentMethod?> = _editedPaymentMethod
    val productFilters: StateFlow<ProductFilters> = _productFilters

    // True while the edited copy differs from the stored payment method.
    val hasChanges: StateFlow<Boolean> = combine(
        editedPaymentMethodFlow,
        paymentMethodFlow,
    ) { edited, original ->
        edited != null && !edited.isEquivalentTo(original)
    }.toStateFlow(viewModelScope, false)

    private fun loadFuelProducts() {
        // Unlike the delete, resend and update calls, both fetches are wrapped in
        // handler.runWhenOnline.
        handler.runWhenOnline {
            viewModelScope.launch {
                repository.getFuelProducts()
                    .collectResult(
                        success = {
                            _productFilters.value = it
                        },
                        error = errorHandler
                    )
            }
        }
    }

    /**
     * onDone runs only on success; the local flows keep the deleted method.
     */
    fun deletePaymentMethod(paymentId: String, onDone: (() -> Unit)?) =
        viewModelScope.launch {
            repository.deletePaymentMethod(paymentId)
                .withDefaultLoadingHandlers()
                .collectResult(
                    success = { onDone?.invoke() },
                    error = errorHandler
                )
        }

    fun loadPaymentMethod(paymentMethodId: String) {
        handler.runWhenOnline {
            viewModelScope.launch {
                repository.getPaymentMethod(paymentMethodId = paymentMethodId)
                    .withDefaultLoadingHandlers()
                    .collectResult(
                        success = {
                            it.paymentMethod
                                ?.let {
                                    _paymentMethod.value = it
                                    _editedPaymentMethod.value = it.copy()
                                }
                        },
                        error = errorHandler
                    )
            }
        }
    }

    fun applyEdit(mutator: (PaymentMethod) -> Unit) {
        // Does nothing until a method is present.
        val current = _editedPaymentMethod.value ?: return
        // The mutator works on a fresh copy. StateFlow skips values equal to the current one, so
        // mutating the held instance in place could fail to emit.
        val updated = current.copy().also(mutator)
        _editedPaymentMethod.value = updated
    }

    fun resendAuthorityEmail(paymentMethodId: String) {
        viewModelScope.launch {
            repository.resendAuthorityEmail(paymentMethodId)
                .withDefaultLoadingHandlers()
                .collectResult(
                    success = { sendEvent(PaymentViewState.Idle) },
                    error = errorHandler
                )
        }
    }

    val emailValidator: RuleFactory = RuleFactory.create()

    fun updatePaymentMethod(
        paymentMethod: PaymentMethod,
        onDone: (() -> Unit)?
    ): Job = viewModelScope.launch {
        // Saves through addPaymentMethod. Only on success are the baseline and copy replaced,
        // which makes hasChanges false again.
        repository.addPaymentMethod(paymentMethod)
            .withDefaultLoadingHandlers()
            .collectResult(
                success = {
                    _paymentMethod.value = paymentMethod
                    _editedPaymentMethod.value = paymentMethod.copy()
                    onDone?.invoke()
                },
                error = errorHandler
            )
    }

    /**
     * Available is split by whether a method is loaded, matching the checks in paymentState.
     */
    sealed class PaymentState {
        sealed class Available : PaymentState() {
            object NoPaymentMethod : Available()
            object HasPaymentMethod : Available()
        }

        object Unavailable : PaymentState()
    }
}
