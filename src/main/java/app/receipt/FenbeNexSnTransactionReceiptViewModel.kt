/*
 * Holds a transaction receipt and its user for the receipt screen, keeping both in
 * SavedStateHandle so they survive process recreation. Construction seeds the handle.
 * getTransaction fetches the transaction by id and, on success, writes it back to the handle,
 * which the screen observes through transactionFlow. Failures from either the fetch or the email
 * send are posted as ShowErrorEvent view events rather than thrown.
 */
package app.receipt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.UiEvent
import app.base.ViewEvent
import app.transactions.TransactionRepository
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.payincarsn.transactions.FenbeNexSnTransaction
import com.bp.bpmenz.models.transactions.TransactionType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FenbeNexSnTransactionReceiptViewModel(
    initialUser: User?,
    initialFenbeNexTransaction: FenbeNexSnTransaction?,
    transactionId: Int,
    val showEmail: Boolean,
    private val ssHandle: SavedStateHandle,
    private val repository: TransactionRepository
    ) : ChanneledBaseViewModel<UiEvent>() {

    /**
     * Starts at the constructor id and is replaced by the id of each fetched transaction, so later
     * fetches and email sends use that id.
     */
    var transactionId = transactionId
        private set

    val user: User?

    val transactionFlow: StateFlow<FenbeNexSnTransaction?>

    init {
        // The passed user always overwrites any saved one, so user equals initialUser after every
        // construction.
        ssHandle[SS_USER] = initialUser
        user = ssHandle[SS_USER]

        // Emits the saved transaction if the handle already has one, else
        // initialFenbeNexTransaction, then every value saveTransaction stores.
        transactionFlow = ssHandle.getStateFlow(SS_TRANSACTION, initialFenbeNexTransaction)
    }

    private fun saveTransaction(fenbeNexTransaction: FenbeNexSnTransaction) {
        transactionId = fenbeNexTransaction.id
        ssHandle[SS_TRANSACTION] = fenbeNexTransaction
    }

    fun getTransaction() = viewModelScope.launch {
        repository.getSnTransaction(transactionId.toString()).withDefExceptionHandler()
            .withDefLoadingHandler()
            .collect {
                if (it.isSuccess) saveTransaction(it.getOrThrow().transaction)
                it.exceptionOrNull()?.let { error -> postViewEvent(ViewEvent.ShowErrorEvent(error)) }
            }
    }

    fun sendTransactionEmail(email: String) = viewModelScope.launch {
        repository.sendTransactionEmail(transactionId.toString(), TransactionType.FUEL, email).withDefExceptionHandler()
            .collect {
                it.exceptionOrNull()?.let { error -> postViewEvent(ViewEvent.ShowErrorEvent(error)) }
            }
    }

    companion object {
        private const val SS_USER = "_SS_USER"
        private const val SS_TRANSACTION = "_SS_PIC_TRANSACTION"
    }
}
