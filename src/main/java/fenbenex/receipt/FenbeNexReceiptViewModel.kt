/*
 * Holds receipt state for a transaction. The user and the transaction are kept in a
 * SavedStateHandle so they survive process recreation. The transaction is exposed as a StateFlow,
 * which updates when loadTransaction stores a fetched result. Receipt emails are sent for the
 * current transactionId as a FUEL transaction. Failures from either repository call are posted as
 * ShowErrorEvent.
 */
package fenbenex.receipt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.UiEvent
import app.base.ViewEvent
import app.transactions.TransactionRepository
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.transactions.FenbeNexTransaction
import com.bp.bpmenz.models.transactions.TransactionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FenbeNexReceiptViewModel(
    user: User?,
    transaction: FenbeNexTransaction?,
    id: Int,
    val showEmail: Boolean,
    private val savedState: SavedStateHandle,
    private val repository: TransactionRepository,
) : ChanneledBaseViewModel<UiEvent>() {

    /**
     * Starts as the constructor id and is replaced by the loaded transaction's id, so later loads
     * and emails use that id.
     */
    var transactionId = id
        private set

    val transaction : StateFlow<FenbeNexTransaction?>
    val user: User?


    init {
        // Writing before reading means the constructor argument, even null, replaces any user
        // already stored under this key.
        savedState[SAVED_STATE_USER] = user
        this.user = savedState[SAVED_STATE_USER]
        // The argument is used only when nothing is stored under TRANSACTION yet; later writes to
        // that key are emitted through this flow.
        this.transaction = savedState.getStateFlow(TRANSACTION, transaction)
    }

    private fun saveTransaction(fenbeNexTransaction: FenbeNexTransaction) {
        transactionId = fenbeNexTransaction.id
        // Writing through the handle is what pushes the new transaction to collectors of the
        // transaction flow.
        savedState[TRANSACTION] = fenbeNexTransaction
    }

    /**
     * Each emitted result either stores the transaction or posts its exception as an error event.
     */
    fun loadTransaction(): Job = viewModelScope.launch {
        transactionId.toString()
            .let { repository.getTransaction(it) }
            .withDefExceptionHandler()
            .withDefLoadingHandler()
            .collect { result ->
                result.onSuccess {
                    saveTransaction(it.transaction)
                }
                result.exceptionOrNull()?.also {
                    postEvent(ViewEvent.ShowErrorEvent(it))
                }
            }
    }

    fun sendTransactionEmail(email: String): Job = viewModelScope.launch {
        repository.sendTransactionEmail(transactionId.toString(), TransactionType.FUEL, email)
            .withDefExceptionHandler()
            .collect { result ->
                result.exceptionOrNull()?.also {
                    postEvent(ViewEvent.ShowErrorEvent(it))
                }
            }
    }

    companion object {
        private const val SAVED_STATE_USER = "_SS_USER"
        private const val TRANSACTION = "_SS_PIC_TRANSACTION"
    }
}
