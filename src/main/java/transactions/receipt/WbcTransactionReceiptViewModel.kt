/*
 * Loads one transaction for a receipt screen and lets the user email it. On construction, if an
 * index was given, the repository's flow is collected: each success replaces the held transaction,
 * and each failure is sent as an error event. Emailing uses the id of whichever transaction is
 * held at call time, which is the initial emptyTransaction until a load succeeds.
 */
package transactions.receipt

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.UiEvent
import app.base.ViewEvent
import app.transactions.TransactionRepository
import com.bp.bpmenz.models.transactions.TransactionIndex
import com.bp.bpmenz.models.transactions.TransactionType
import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WbcTransactionReceiptViewModel(
    private val transactionIndex: TransactionIndex?,
    private val transactionsRepository: TransactionRepository
) : ChanneledBaseViewModel<UiEvent>() {

    /**
     * Starts at emptyTransaction so collectors always have a value.
     */
    private val _transactions = MutableStateFlow(PelneRoTransaction.emptyTransaction)
    val transactions: StateFlow<PelneRoTransaction> = _transactions

    init {
        viewModelScope.launch {
            // With a null index nothing loads and the state keeps its initial value.
            transactionIndex?.let {
                transactionsRepository
                    .getPelneRoTransaction(it)
                    .withDefExceptionHandler()
                    .withDefLoadingHandler()
                    .collect { result ->
                        result.onSuccess { wrapper ->
                            _transactions.value = wrapper.beverageTransaction
                        }.onFailure { exception ->
                            sendEvent(ViewEvent.ShowErrorEvent(exception))
                        }
                    }
            }
        }
    }

    fun sendTransactionEmail(email: String) = viewModelScope.launch {
        // Only failures produce an event; a successful send emits nothing.
        transactionsRepository.sendTransactionEmail(
            transactions.value.id,
            TransactionType.CAFE,
            email
        ).withDefExceptionHandler().collect { result ->
            result.onFailure { exception ->
                sendEvent(ViewEvent.ShowErrorEvent(exception))
            }
        }
    }
}
