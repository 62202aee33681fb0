package com.bp.bpmenz.payment

import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.base.ChanneledBaseViewModel
import app.base.OnlineStateProvider
import app.base.ViewEvent
import app.common.collectResult
import app.common.toStateFlow
import app.sydarix.PaymentService
import app.payment.sheet.ReadOnlyPaymentMethodList
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.account.OpenLoopProvisioningURL
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * This class is capable of viewing and modifying the payment cards in the application.
 */
class PaymentCardsViewModel(
    private val paymentCardsRepository: PaymentService,
    private val accountRepository: AccountRepository,
    networkViewModel: OnlineStateProvider,
    appDependencyHolder : AppDependencies
) : ChanneledBaseViewModel<PaymentMethodSettingsEvent>(), OnlineStateProvider by networkViewModel {
    /**
     * Cached user data
     */
    val userFlow = MutableStateFlow(appDependencyHolder.localStore.readUser { it })
    /**
     * A flow of maps boolean values to indicate if the user can set a passcode.
     */
    val canSetPasscode: StateFlow<Boolean> =
        userFlow.map {
            // A missing user or missing constraints both yield false; true only when constraints
            // exist and do not require a passcode.
            it?.let { user ->
                user.passcodeConstraints?.let { constraint ->
                    !constraint.requiredPasscode
                } ?: false
            } ?: false
        }
            .toStateFlow(viewModelScope, false)
    /**
     * A flow of map boolean values to indicate if the current user can have a passcode set.
     */
    val isUserEligible: StateFlow<Boolean?> =
        userFlow.map {
            // Stays null until a user is loaded, so observers can tell "unknown" apart from false.
            it?.hasPasscodeConstraintsEnabled()
        }
            .toStateFlow(viewModelScope, null)
    /**
     * The latest payment methods snapshot.
     */
    private val paymentMethodsState = MutableStateFlow(emptyState)
    /**
     * The current list of payment methods.
     */
    val paymentMethodsFlow: StateFlow<ReadOnlyPaymentMethodList> = paymentMethodsState
    /**
     * A view list of payment methods.
     */
    val paymentMethodList: StateFlow<List<PaymentMethod>> =
        paymentMethodsFlow.map { it.toList() }
            .toStateFlow(viewModelScope, emptyList())
    /**
     * The view flow on the user to indicate that at least one card has been added.
     */
    val hasPaymentMethods = paymentMethodsFlow.map { it.hasZentaDor }
        .toStateFlow(viewModelScope, false)
    /**
     * The payment methods after the preferred one.
     */
    val nonPreferredPaymentMethods: StateFlow<List<PaymentMethod>> =
        paymentMethodsFlow.map { it.drop(1) }
            .toStateFlow(viewModelScope, emptyList())
    /**
     * Whether the user may add bank (open-loop) cards as well as a fuel card.
     */
    val isOpenLoopEnabled: Boolean
        get() = userFlow.value?.canAddOpenLoopCard == true
    /**
     * The first payment method, or null when there is none.
     */
    val preferredPaymentMethod = paymentMethodsFlow.map { it.firstOrNull() }
        .toStateFlow(viewModelScope, null)
    /**
     * Has the user reached the limit of payment methods.
     */
    val cardLimitReached: StateFlow<Boolean> = paymentMethodsFlow
        .map { it.isWithinCardLimit(5) }
        .toStateFlow(viewModelScope, false)
    /**
     * Get a flow that indicates that a specific user can add another card.
     */
    val userCanAddAnotherCard: StateFlow<Boolean> =
        combine(
            userFlow,
            cardLimitReached,
            hasPaymentMethods
        ) { user, cardLimit, hasPayments ->
            user?.let {
                // With features enabled, a user may add when there are no cards or when
                // cardLimitReached is true; otherwise only when there are no cards. A null user
                // falls back to the no-cards rule.
                if (user.hasFeaturesEnabled()) !hasPayments || cardLimit else !hasPayments
            } ?: !hasPayments
        }
            .toStateFlow(viewModelScope, false)

    companion object {
        // Shared by every instance as the starting state; it is replaced, never mutated, by
        // setPaymentMethods.
        val emptyState = ReadOnlyPaymentMethodList(mutableListOf())
    }

    /**
     * Hands the card list's requests to the host activity as its events.
     */
    fun onEvent(event: PaymentCardsEvent) = when (event) {
        is PaymentCardsEvent.AddZentaDor -> sendEvent(PaymentMethodSettingsEvent.AddZentador(event.onResult))
        PaymentCardsEvent.AddOpenLoopCard -> sendEvent(PaymentMethodSettingsEvent.Cancel)
        PaymentCardsEvent.ZentaDorAdded -> getUser()
    }

    /**
     * Is the limit of payment cards reached?.
     */
    fun isFull() = paymentMethodsFlow.value.isWithinCardLimit(5)
    /**
     * Delete the card with the given [paymentId].
     */
    fun deletePaymentMethodWithBpmeId(paymentId: String) = viewModelScope.launch {
        // Success replaces the whole list with the returned methods before the Completed event, so
        // observers see the new list first.
        withDefaultLoadingHandlers(paymentCardsRepository.deletePaymentMethod(paymentId)).collectResult(
            { data ->
                setPaymentMethods(data.getPaymentMethodsList())
                sendEvent(PaymentMethodSettingsEvent.Completed)
            }, errorHandler
        )
    }

    /**
     * Load the user.
     */
    fun getUser() {
        viewModelScope.launch {
            (
                accountRepository.getUser().withDefLoadingHandler()
            ).withDefExceptionHandler().collect { result ->
                if (result.isSuccess) {
                    // Safe only inside the isSuccess branch; a failed result is reported below
                    // instead.
                    userFlow.value = result.getOrThrow()
                }
                // post the error
                result.exceptionOrNull()?.let { error ->
                    postViewEvent(ViewEvent.ShowErrorEvent(error))
                }
            }
        }
    }

    /**
     * Handles the result for the retrieval of the payment wallet status.
     */
    fun handleProvisioningResultReceived(
        provisioningResult: String,
        onSuccess: (details: PaymentMethodWrapper) -> Unit
    ) : Job = viewModelScope.launch {
        // Every emitted result is handled, so a flow emitting several values calls onSuccess once
        // per success.
        paymentCardsRepository.getPaymentMethodForRequest(provisioningResult)
                              .withDefLoadingHandler().collect { result ->
                                  if (result.isSuccess) {
                                      onSuccess(result.getOrThrow())
                                  }
                                  // post the error
                                  result.exceptionOrNull()?.let { error ->
                                      postViewEvent(ViewEvent.ShowErrorEvent(error))
                                  }
                              }
    }

    /**
     * Promote or demote the payment method out of order.
     */
    fun promoteNonPreferredCardToPreferredCard(promotedIndex: Int, displacedIndex: Int) {
        // Reads one snapshot so both indices refer to the same list; indices outside that list
        // throw rather than being clamped.
        val original = paymentMethodsFlow.value
        if (promotedIndex == displacedIndex) return
        val promotion = original[promotedIndex]
        // Only an explicit false blocks promotion; a null authorized value is allowed through.
        if (promotion.authorized == false) return
        val demoted = original[displacedIndex]
        val order = mutableListOf(promotion, demoted).apply {
            // Filtering is by identity (!==), not equality, so two equal-looking entries at other
            // positions are both kept; only the two chosen instances are removed before the rest
            // keep their original relative order.
            val others = original
                .filter { selection ->
                    selection !== promotion && selection !== demoted
                }
                .toList()
            addAll(others)
        }
        // all sort order are mapped to 1,2,3,4!
        order.forEachIndexed { index, paymentMethod -> paymentMethod.sortOrder = index + 1 }
        // invoke the update!
        viewModelScope.launch {
            // The displayed list is replaced only by what the repository returns, not by the
            // locally built order.
            paymentCardsRepository.reorderPaymentMethods(promotion, order)
                .collectResult({ data ->
                    setPaymentMethods(data.getPaymentMethodsList())
                }, errorHandler)
        }
    }

    /**
     * refresh the list of payment cards
     */
    fun refreshPaymentCards(onSuccess : (() -> Unit)? = null,
                            onError : ((error : Throwable) -> Unit)? = null) {
        // Nothing is requested while offline; onError is never invoked by this method, failures go
        // to errorHandler.
        handler.runWhenOnline {
            viewModelScope.launch {
                withDefaultLoadingHandlers(paymentCardsRepository.getPaymentMethods())
                    .collectResult(
                        { data ->
                            setPaymentMethods(data.getPaymentMethodsList())
                            onSuccess?.invoke()
                        }, errorHandler
                    )
            }
        }
    }
    /**
     * Retrieve a provision intent before an attempt to add a payment method.
     */
    fun requestOpenLoopProvisioningURL(onSuccess : (OpenLoopProvisioningURL) -> Unit
    ) : Job = viewModelScope.launch {
        paymentCardsRepository.getOpenLoopProvisioningUrl()
                              .withDefLoadingHandler().collect { result ->
                                  if (result.isSuccess) {
                                      onSuccess(result.getOrThrow())
                                  }
                                  // post the error
                                  result.exceptionOrNull()?.let { error ->
                                      postViewEvent(ViewEvent.ShowErrorEvent(error))
                                  }
                              }
    }
    /**
     * Change the passcode to [newPasscode].
     */
    fun setPasscode(
        newPasscode: String
    ) : Job  = viewModelScope.launch {
        withDefaultLoadingHandlers(paymentCardsRepository.changePasscode(newPasscode))
        .collectResult({
            // A successful passcode change posts the Delete event.
            sendEvent(PaymentMethodSettingsEvent.Delete)
        }, errorHandler)
    }
    /**
     * Set the payment methods list.
     */
    fun setPaymentMethods(
        list: List<PaymentMethod>
    ) { paymentMethodsState.value = ReadOnlyPaymentMethodList(list.toMutableList()) }

}
