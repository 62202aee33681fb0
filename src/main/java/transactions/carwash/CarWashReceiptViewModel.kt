/*
 * Backs a car wash receipt screen: it loads one transaction by id, exposes that transaction and a
 * receipt text chosen by its discount as LiveData, and sends the receipt by email. Both the load
 * and the email flow report failures as ShowErrorEvent view events, and the load also posts a
 * non-dismissing loader event for each emitted result. The loading and emailSending flags start
 * true and change only through their toggle methods.
 */
package transactions.carwash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.res.StringIds
import app.transactions.TransactionRepository
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.carwash.CarWashTransaction
import com.bp.bpmenz.models.transactions.TransactionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CarWashReceiptViewModel(
    val transactionId: String,
    private val dataManager: DataManager,
    private val transactionsRepository: TransactionRepository,
    private val stringResolver: (Int) -> CharSequence,
) : ChanneledBaseViewModel<LoaderState>() {

    private val loadingMutable = MutableLiveData(true)
    val loading: LiveData<Boolean> = loadingMutable

    private val emailSendingMutable = MutableLiveData(true)
    val emailSending: LiveData<Boolean> = emailSendingMutable

    private val transactionMutable = MutableLiveData<CarWashTransaction>()
    val transaction: LiveData<CarWashTransaction> = transactionMutable

    /**
     * Recomputed whenever transaction changes: a discountCents of 0 picks the zero-discount text,
     * and any other value, negative ones included, picks the discount text.
     */
    val receiptText: LiveData<CharSequence> = Transformations.map(transaction) {
        stringResolver(
            if (it.discountCents == 0) {
                StringIds.zeroDiscountReceiptText
            } else {
                StringIds.discountReceiptText
            }
        )
    }

    /**
     * Returns the email only if getUser runs its callback before it returns; otherwise null is
     * returned.
     */
    fun fetchUserEmail(): String? {
        var email: String? = null
        dataManager.getUser { email = it.email }
        return email
    }

    fun loadTransaction() {
        viewModelScope.launch {
            transactionsRepository
                .getCarWashTransaction(transactionId)
                .withDefLoadingHandler()
                .onEach { postEvent(LoaderState.NonDismissingLoader.nonDismissing) }
                .collect { result ->
                    result.onSuccess { transactionMutable.value = it }
                    result.exceptionOrNull()?.let { postViewEvent(ViewEvent.ShowErrorEvent(it)) }
                }
        }
    }

    fun sendTransactionEmail(email: String): Job = viewModelScope.launch {
        transactionsRepository
            .sendTransactionEmail(transactionId, TransactionType.CAR_WASH, email)
            .withDefLoadingHandler()
            .collect { result -> result.exceptionOrNull()?.let { postViewEvent(ViewEvent.ShowErrorEvent(it)) } }
    }

    fun toggleLoading() {
        // Flips the flag: true becomes false and false becomes true, while null becomes false.
        loadingMutable.value = loadingMutable.value == false
    }

    fun toggleEmailSending() {
        emailSendingMutable.value = emailSendingMutable.value == false
    }
}
