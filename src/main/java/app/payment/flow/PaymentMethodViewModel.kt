/*
 * Drives the payment-method step of a payment flow: it loads the user's payment methods, keeps a
 * selection that favours the configured product, and publishes navigation steps for adding a new
 * method. The loaded list sits in one LiveData, and both boolean flags are derived from it, so
 * each fetch refreshes them together. Adding a method takes two rounds: goToOpenLoop publishes a
 * hosted-payment step carrying a provisioning URL, and that screen's result comes back through
 * handleActivityResult, which resolves the URL into a method and publishes a ready step. The ready
 * screen's result then sets the selection and invokes the optional callback.
 */
package app.payment.flow

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.sydarix.PaymentService
import app.fenbenex.FenbeNexRepository
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.payment.dps.HostedPaymentActivity
import com.bp.bpmenz.payment.methodready.PaymentMethodReadyActivity
import io.reactivex.disposables.Disposable

class PaymentMethodViewModel(
    private val dataManager: DataManager,
    private val product: ProductType,
    private val picRepository: FenbeNexRepository,
    private val paymentCardRepository: PaymentService
) : RequestCodes {

    // MutableLiveData
    private val addPaymentMethodResult = MutableLiveData<PaymentFlowStep?>()
    /**
     * Starts as an empty list rather than null, so both derived flags report false until the first
     * fetch succeeds.
     */
    private val paymentMethods = MutableLiveData<List<PaymentMethod>>(emptyList())
    private val selectedPaymentMethod = MutableLiveData<PaymentMethod?>()

    // LiveData exposure
    val addPaymentMethodResultLive: LiveData<PaymentFlowStep?> = addPaymentMethodResult
    val selectedPaymentMethodLive: LiveData<PaymentMethod?> = selectedPaymentMethod
    val hasMatchingPaymentMethod: LiveData<Boolean> =
        paymentMethods.map { methods -> containsMatchingPaymentMethod(methods) }

    val hasPaymentMethods: LiveData<Boolean> =
        paymentMethods.map { methods -> !methods.isNullOrEmpty() }

    // Optional callback
    var onPaymentMethodSelected: ((PaymentMethod) -> Unit)? = null
        private set

    /**
     * A method matches when supportsProduct returns true for this view model's product key; an
     * empty list gives false.
     */
    fun containsMatchingPaymentMethod(list: List<PaymentMethod>): Boolean =
        list.any { it.supportsProduct(product.key) }

    suspend fun fetchPaymentMethods(
        onSuccess: (List<PaymentMethod>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        picRepository.getPaymentMethods().collect { result ->
            result.getOrNull()?.let { response ->
                val methods = response.paymentMethods
                paymentMethods.value = methods
                // Keep the current selection while it is still in the list
                if (selectedPaymentMethod.value != null) {
                    // Matching is by bpmeId. If the id is still present, the old instance stays
                    // selected, not the refreshed object from the new list.
                    if (methods.find { it.bpmeId == selectedPaymentMethod.value?.bpmeId } == null) {
                        selectedPaymentMethod.value = preferredPaymentMethod(methods)
                    }
                } else {
                    selectedPaymentMethod.value = preferredPaymentMethod(methods)
                }
                onSuccess(methods)
            }
            // A failed emission only reaches onError and leaves the list and the selection
            // unchanged.
            result.exceptionOrNull()?.let { onError(it) }
        }
    }

    /**
     * Picks the method with the lowest sortOrder among those that support the product. For
     * example, orders 3 and 1 where only the 3 supports it gives the 3. It returns null if none
     * match, which clears the selection.
     */
    private fun preferredPaymentMethod(methods: List<PaymentMethod>): PaymentMethod? =
        methods.sortedBy { it.sortOrder }.firstOrNull { it.supportsProduct(product.key) }

    suspend fun goToOpenLoop(
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        paymentCardRepository.getOpenLoopProvisioningUrl().collect { result ->
            result.getOrNull()?.let {
                addPaymentMethodResult.value = PaymentFlowStep.HostedPaymentStep(it)
                onSuccess()
            }
            result.exceptionOrNull()?.let { onError(it) }
        }
    }

    fun handleActivityResult(
        requestCode: Int,
        extras: Bundle,
        user: User,
        bodyTextId: Int,
        buttonTextId: Int,
        onError: (Throwable) -> Unit
    ): Disposable? = when (requestCode) {
        // If the result extra has no URL, nothing is loaded and null is returned.
        HOSTED_PAYMENT -> extras.getString(HostedPaymentActivity.RESULT_URL_EXTRA)?.let { url ->
            addPaymentMethodFromUrl(dataManager, url, user, bodyTextId, buttonTextId, onError)
        }

        PAYMENT_METHOD_READY -> {
            // The chosen method becomes the selection and is also forwarded to the callback.
            extras.getParcelable<PaymentMethod>(PaymentMethodReadyActivity.PAYMENT_METHOD_EXTRA)?.let {
                setSelectedPaymentMethod(it)
                notifyPaymentMethodSelected(it)
            }
            // No subscription is started on this branch, so there is nothing for the caller to
            // dispose.
            null
        }

        else -> null
    }

    fun addPaymentMethodFromUrl(
        dataManager: DataManager,
        urlResult: String,
        user: User,
        bodyText: Int,
        buttonText: Int,
        onError: (Throwable) -> Unit
    ): Disposable =
        dataManager.getPaymentMethods(urlResult).subscribe(
            {
                // Observers of addPaymentMethodResultLive get this step and open the ready screen
                // with the given text resources.
                addPaymentMethodResult.value = PaymentFlowStep.PaymentMethodReadyStep(
                    user,
                    it.paymentMethod!!,
                    bodyText,
                    buttonText
                )
            },
            {
                onError(it)
            }
        )

    fun notifyPaymentMethodSelected(paymentMethod: PaymentMethod) =
        onPaymentMethodSelected?.invoke(paymentMethod)

    fun setSelectedPaymentMethod(paymentMethod: PaymentMethod) {
        selectedPaymentMethod.value = paymentMethod
    }

    /**
     * Gives an empty list when the LiveData holds no value.
     */
    fun getPaymentMethods(): List<PaymentMethod> = paymentMethods.value ?: emptyList()

}
