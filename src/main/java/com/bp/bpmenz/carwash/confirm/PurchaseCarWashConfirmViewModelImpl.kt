/*
 * Drives the car wash purchase confirmation screen: it loads the discounted cost for the chosen
 * menu item, tracks the user's payment methods and selection, and submits the purchase. Most
 * payment-method state lives in an internal PaymentMethodViewModel, and the LiveData properties
 * here mostly read from it or combine it with the cost enquiry. Dialogs, errors and navigation go
 * out as ConfirmAction events through postEvent, while a list of named loaders drives
 * loadingState. refreshDiscountAndPayments starts the two loads, and confirmPurchase needs a
 * selected payment method or it ends with a generic error.
 */
package com.bp.bpmenz.carwash.confirm

import android.os.Bundle
import android.text.SpannedString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.carwash.CarWashViewModel
import carwash.data.CarWashDataSource
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppsFlyerTracker
import com.bp.bpmenz.app.CarWashConfirmPurchaseAnalytics
import com.bp.bpmenz.app.CarWashOrderAnalytics
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.ApiError
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.carwash.CarWashCostEnquiry
import com.bp.bpmenz.models.carwash.CarWashInitiation
import com.bp.bpmenz.models.carwash.CarWashMenuItem
import com.bp.bpmenz.models.carwash.CarWashPurchase
import com.bp.bpmenz.models.toBaseResponse
import app.common.literal
import app.common.resource
import app.common.zip
import dialogs.DialogModel
import app.format.MarkupRenderer
import kotlinx.coroutines.launch
import app.fenbenex.FenbeNexRepository
import app.sydarix.PaymentService
import app.payment.flow.HOSTED_PAYMENT
import app.payment.flow.PAYMENT_METHOD_READY
import app.payment.flow.PaymentFlowStep
import app.payment.flow.PaymentMethodViewModel
import app.payment.flow.ProductType
import app.payment.flow.RequestCodes
import res.R

/**
 * View model for confirming one car wash purchase at one site; siteName and sitePhoneNumber are
 * exposed for the screen, and the phone number is also passed on to the completion page.
 */
internal class PurchaseCarWashConfirmViewModelImpl constructor(
    val siteName: String
    , private val selectedCarWash: CarWashMenuItem
    , val sitePhoneNumber: String?, private val carWashPurchase: CarWashInitiation
    , private val dataManager: DataManager, private val carWashRepository: CarWashDataSource
    , private val  analytics: AnalyticsManager, private val stringResolver: (Int, Array<out Any>) -> CharSequence, private val markdownParser: MarkupRenderer
    , private val picRepository: FenbeNexRepository, private val paymentCardRepository: PaymentService
) : ChanneledBaseViewModel<ConfirmAction>(), CarWashViewModel, RequestCodes {
    /**
     * Built here rather than passed in, and declared before errorMessage because Kotlin runs
     * property initializers in textual order and errorMessage already reads selectedPaymentMethod,
     * which goes through this object.
     */
    private val paymentMethodViewModel: PaymentMethodViewModel = PaymentMethodViewModel(dataManager, ProductType.CarWash, picRepository, paymentCardRepository)
    /**
     * Keys of the operations now in progress; a list, so adding the same key twice needs two
     * removals before loading ends.
     */
    private val loaders: MutableList<String> = arrayListOf()

    override val menuItem: CarWashMenuItem
        get() = selectedCarWash

    /**
     * Holds the selected payment method's name, or null while nothing is selected.
     */
    override val errorMessage: LiveData<String?> = selectedPaymentMethod.map { paymentMethod ->
        paymentMethod?.name
    }
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val discountFlag = MutableLiveData<Boolean>(false)

    /**
     * The lambda yields true only when both sources are exactly true; a null on either side counts
     * as false.
     */
    val discountLiveData: LiveData<Boolean> = loadingState.zip(discountFlag) { s1, s2 ->
          s1 == true && s2 == true
        }

    var isPaymentInProgress = false

    /**
     * Written only by retrieveDiscount on success; must be declared before description, which
     * reads costEnquiry during initialization.
     */
    private val _costEnquiry = MutableLiveData<CarWashCostEnquiry>()
    override val costEnquiry: LiveData<CarWashCostEnquiry> = _costEnquiry

    private val _loading = MutableLiveData<Boolean>(false)
    override val loading: LiveData<Boolean> = _loading
    /**
     * Rebuilt whenever the matching-payment flag or the cost enquiry changes, then rendered from
     * markup into styled text.
     */
    override val description: MediatorLiveData<SpannedString> =
        buttonEnabled.zip(costEnquiry) { hasDiscount: Boolean?, costEnquiry: CarWashCostEnquiry? ->
            val netText: CharSequence = costEnquiry?.netText() ?: ""
            // Only an explicit true picks the discount template; false or a null flag both fall
            // back to the plain one.
            val template: Int = when (hasDiscount) {
                true -> R.string.cost_with_discount_template
                else -> R.string.cost_without_discount_template
            }

            markdownParser.render(stringResolver(template, arrayOf(netText)).toString())
        }

    override val buttonEnabled: LiveData<Boolean>
        get() = paymentMethodViewModel.hasMatchingPaymentMethod

    fun hasPaymentMethods(): LiveData<Boolean> {
        return paymentMethodViewModel.hasPaymentMethods
    }

    val selectedPaymentMethod: LiveData<PaymentMethod?>
        get() = paymentMethodViewModel.selectedPaymentMethodLive

    /**
     * toMutableList returns a new list, so callers can change it without touching the list held by
     * paymentMethodViewModel.
     */
    fun getPaymentMethods(): MutableList<PaymentMethod> {
        return paymentMethodViewModel.getPaymentMethods().toMutableList()
    }

    fun getPaymentStateLiveData(): LiveData<PaymentFlowStep?> {
        return paymentMethodViewModel.addPaymentMethodResultLive
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        paymentMethodViewModel.setSelectedPaymentMethod(paymentMethod)
    }

    /**
     * Loading ends only once the last key is gone, e.g. with add and fetch both active, removing
     * fetch leaves loadingState true until add is removed too.
     */
    private fun removeLoader(loader: String) {
        loaders.remove(loader)
        if (loaders.isEmpty()) {
            loadingState.value = false
        }
    }

    private fun addLoader(loader: String) {
        loaders.add(loader)
        loadingState.value = true
    }

    /**
     * Each success replaces the cost enquiry; a failure that carries an API response becomes a
     * retry-or-dismiss dialog, any other failure a plain error event.
     */
    private fun retrieveDiscount() {
        viewModelScope.launch {
            carWashRepository.retrieveCarWashDiscount(carWashPurchase.getPurchaseId(), menuItem.getId(), menuItem.getPosCode()).withDefLoadingHandler().withDefExceptionHandler()
                .collect { result ->
                    result.onSuccess { carWashCostEnquiry ->
                        _costEnquiry.value = carWashCostEnquiry
                        _loading.value = true
                    }
                    // Falls back to the generic message when the API error has no message; Retry
                    // calls this method again, starting a fresh request in a new coroutine.
                    result.onFailure { throwable ->
                        throwable.toBaseResponse()?.let { response ->
                            val dialogModel = DialogModel.Basic(
                                title = response.apiError?.title?.literal(),
                                body = response.apiError?.message?.literal()
                                    ?: resource(R.string.generic_error_message),
                                positiveButton = DialogModel.ButtonSpec(
                                    text = resource(R.string.retry_button_text),
                                    action = {
                                        retrieveDiscount()
                                        true
                                    }
                                ),
                                negativeButton = DialogModel.ButtonSpec(
                                    text = resource(R.string.dismiss_button_text),
                                    action = {
                                        postEvent(ConfirmAction.Dismiss)
                                        true
                                    }
                                )
                            )

                            postEvent(ConfirmAction.ShowDialog(dialogModel))
                        } ?: postEvent(ConfirmAction.ShowError(throwable))
                    }
                }
        }
    }

    /**
     * Preselects the method whose bpmeId equals the given id; when none matches, the list is shown
     * with nothing preselected.
     */
    private fun showPaymentSelection(allMethods: MutableList<PaymentMethod>, selectedPaymentMethod: String?) {
        val selected = allMethods.firstOrNull { paymentMethod ->
            paymentMethod.bpmeId == selectedPaymentMethod
        }
        postEvent(ConfirmAction.ShowPaymentMethods(
            selectedPaymentMethod = selected,
            allPaymentMethods = allMethods,
            product = ProductType.CarWash.key
        ))
    }

    /**
     * Reports whether the given list holds a method usable for this product; the purchase error
     * dialog uses it to pick between adding a method and choosing one.
     */
    fun validatePaymentMethods(list: MutableList<PaymentMethod>): Boolean {
        return paymentMethodViewModel.containsMatchingPaymentMethod(list)
    }

    fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        selectPaymentMethod(paymentMethod)
    }

    /**
     * The add loader is cleared from either callback, so the spinner stops whether the open-loop
     * flow succeeds or fails.
     */
    fun addPaymentMethod() {
        addLoader(_LOADER_ADD_PAYMENT_METHOD)
        viewModelScope.launch {
            addPaymentMethodFlow(
                onSuccess = {
                    removeLoader(_LOADER_ADD_PAYMENT_METHOD)
                },
                onError = {
                    removeLoader(_LOADER_ADD_PAYMENT_METHOD)
                    postEvent(ConfirmAction.ShowError(it))
                }
            )
        }
    }

    /**
     * Completion is reported only through the two callbacks, not through a return value.
     */
    suspend fun addPaymentMethodFlow(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        paymentMethodViewModel.goToOpenLoop(onSuccess, onError)
    }


    /**
     * Both analytics events are logged before any check, so they are recorded even when no payment
     * method is selected.
     */
    fun confirmPurchase() {
        analytics.logEvent(CarWashConfirmPurchaseAnalytics.carWashConfirmPurchaseEvent(menuItem.getName()))
        analytics.logNamedEvent(AppsFlyerTracker.AnalyticsEvent.CarWashTransactionStartedEvent)
        addLoader(_LOADER_CONFIRM_PURCHASE)
            // With no selected payment method id, the run block below clears the loader and posts
            // a generic error.
            dataManager.withCurrentUser { user ->
                selectedPaymentMethod.value?.bpmeId?.let { paymentMethodId ->

                    if (user.hasPasscodeConstraintsEnabled()) {
                        // Users with passcode constraints are sent to the passcode screen with a
                        // purchase whose passcode and password are still null, and nothing is
                        // submitted from here.
                        removeLoader(_LOADER_CONFIRM_PURCHASE)
                        postEvent(
                            ConfirmAction.GoToCardPasscode(
                                user.userId, CarWashPurchase(
                                    paymentMethodId,
                                    menuItem.getPosCode(),
                                    carWashItemId = menuItem.getId(),
                                    purchaseId = carWashPurchase.getPurchaseId(),
                                    passcode = null,
                                    password = null,
                                    total = menuItem.getTotalCents()
                                )
                            )
                        )
                    }
                    else {
                        val purchase = CarWashPurchase(
                            paymentMethodId,
                            menuItem.getPosCode(),
                            carWashItemId = menuItem.getId(),
                            purchaseId = carWashPurchase.getPurchaseId(),
                            passcode = null,
                            password = null,
                            total = menuItem.getTotalCents()
                        )
                        viewModelScope.launch {
                            carWashRepository.submitCarWashPurchase(purchase).collect { result ->
                                result.onSuccess { voucher ->
                                    removeLoader(_LOADER_CONFIRM_PURCHASE)
                                    // The order event logs the cost in cents, while the submitted
                                    // purchase carries the total in cents.
                                    analytics.logEvent(CarWashOrderAnalytics.carWashOrderPlacedEvent(menuItem.getCostCents()))
                                    postEvent(ConfirmAction.GoToCompletePage(voucher, sitePhoneNumber))
                                }
                                result.onFailure { throwable ->
                                    throwable.toBaseResponse()?.let { baseResponse ->
                                        if (baseResponse.apiError?.code in listOf(ApiError.codeOne, ApiError.codeTwo, ApiError.codeThree)) {
                                            postEvent(
                                                ConfirmAction.ShowDialog(
                                                    DialogModel.Basic(
                                                        title = baseResponse.apiError?.title?.literal(),
                                                        body = baseResponse.apiError?.message?.literal()
                                                            ?: resource(R.string.generic_error_message),
                                                        drawable = R.drawable.dialog_error_icon,
                                                        positiveButton = DialogModel.ButtonSpec(
                                                            text = resource(if (baseResponse.apiError?.code == ApiError.codeOne) {
                                                                R.string.select_payment_method_button_text
                                                            } else {
                                                                R.string.ok_button_text
                                                            }),
                                                            action = {
                                                                fetchPaymentMethods { list ->
                                                                    if (validatePaymentMethods(list).not()) {
                                                                        addPaymentMethod()
                                                                    } else {
                                                                        showPaymentSelection(list, null)
                                                                    }
                                                                }
                                                                return@ButtonSpec true
                                                            }
                                                        ),
                                                        cancelable = false
                                                    )
                                                )
                                            )
                                            removeLoader(_LOADER_CONFIRM_PURCHASE)
                                        } else {
                                            // Other API errors are posted as the parsed response
                                            // instead of the raw throwable.
                                            removeLoader(_LOADER_CONFIRM_PURCHASE)
                                            postEvent(
                                                ConfirmAction.ShowError(
                                                    baseResponse
                                                )
                                            )
                                        }
                                    } ?: postEvent(ConfirmAction.ShowError(throwable))
                                }
                            }
                        }
                    }
                }
                    ?: run {
                        removeLoader(_LOADER_CONFIRM_PURCHASE)
                        postEvent(ConfirmAction.ShowError())
                    }
            }
    }

    /**
     * Uses its own loader key, so a fetch started from the purchase error dialog can overlap a
     * running purchase and each ends its own loading; the default callback does nothing.
     */
    fun fetchPaymentMethods(alsoOnSuccess: (MutableList<PaymentMethod>) -> Unit = {}) {
        addLoader(_LOADER_FETCH_PAYMENT_METHODS)
        viewModelScope.launch {
            fetchPaymentMethodsFlow(
                onSuccess = {
                    removeLoader(_LOADER_FETCH_PAYMENT_METHODS)
                    alsoOnSuccess(it.toMutableList())
                },
                onError = {
                    removeLoader(_LOADER_FETCH_PAYMENT_METHODS)
                    postEvent(ConfirmAction.ShowError(it))
                }
            )
        }
    }

    suspend fun fetchPaymentMethodsFlow(onSuccess: (List<PaymentMethod>) -> Unit, onError: (Throwable) -> Unit) {
        return paymentMethodViewModel.fetchPaymentMethods(onSuccess, onError)
    }

    /**
     * Reopens the payment selection with the current methods and the current choice preselected.
     */
    override fun refresh() {
        showPaymentSelection(allMethods = getPaymentMethods(), selectedPaymentMethod = selectedPaymentMethod.value?.bpmeId)
    }

    /**
     * Branches are tried in order: a usable selection goes straight to purchase, otherwise
     * existing methods are offered, otherwise the add flow starts.
     */
    override fun clearSelection(){
        when {
            buttonEnabled.value == true -> {
                confirmPurchase()
            }
           hasPaymentMethods().value == true -> {
                refresh()
            }
            else -> {
                addPaymentMethod()
            }
        }
    }

    /**
     * Both loads start in separate coroutines and finish independently.
     */
    fun refreshDiscountAndPayments(){
        retrieveDiscount()
        fetchPaymentMethods()
    }

    /**
     * Passes an activity result on to paymentMethodViewModel.handleActivityResult with the given
     * dialog text ids, returning its RxJava Disposable.
     */
    fun createAuthenticationDialog(
        requestCode: Int,
        extras: Bundle,
        user: User,
        bodyTextId: Int,
        buttonTextId: Int,
        onError: (Throwable) -> Unit
    ): io.reactivex.disposables.Disposable? {
        return paymentMethodViewModel.handleActivityResult(
            requestCode,
            extras,
            user,
            bodyTextId,
            buttonTextId,
            onError
        )
    }

    /**
     * Fetches with the default no-op success callback, so only the loader and error handling
     * apply.
     */
    fun refreshPaymentMethods() = this.fetchPaymentMethods()

    /**
     * The result is first handed to paymentMethodViewModel with the authentication dialog texts;
     * an error there posts the error and clears the add loader.
     */
    fun onActivityResult(requestCode: Int, data: Bundle) {
        dataManager.withCurrentUser { user ->
            createAuthenticationDialog(
                requestCode,
                data, user,
                R.string.authentication_body_text,
                R.string.authentication_button_text,
                onError = {
                    postEvent(ConfirmAction.ShowError(it))
                    removeLoader(_LOADER_ADD_PAYMENT_METHOD)
                })
        }
        // The hosted payment page starts the add-payment-method loader, a ready payment method stops it
        if (requestCode == HOSTED_PAYMENT) {
            addLoader(_LOADER_ADD_PAYMENT_METHOD)
        }
        if (requestCode == PAYMENT_METHOD_READY) {
            removeLoader(_LOADER_ADD_PAYMENT_METHOD)
        }
    }

    /**
     * Keys for the loaders list; only string equality between add and remove matters.
     */
    companion object {
        private const val _LOADER_ADD_PAYMENT_METHOD: String = "_LOADER_ADD_PAYMENT_METHOD"
        private const val _LOADER_FETCH_PAYMENT_METHODS: String = "_LOADER_FETCH_PAYMENT_METHODS"
        private const val _LOADER_CONFIRM_PURCHASE: String = "_LOADER_CONFIRM_PURCHASE"
    }
}
