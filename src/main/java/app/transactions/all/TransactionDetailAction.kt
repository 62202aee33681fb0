/*
 * UI events that open a transaction's detail screen or keep the loading indicator showing. Each of
 * the three open actions passes true for dismissLoader. KeepLoaderAction keeps the default of
 * false.
 */
package app.transactions.all

import app.base.UiEvent
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.transactions.TransactionIndex

sealed class TransactionDetailAction(
    private val dismissLoader: Boolean = false
) : UiEvent {
    data class OpenPICDetailView(
        val transaction: TransactionIndex,
        val user: User
    ) : TransactionDetailAction(true)

    data class OpenWBCDetailView(
        val transaction: TransactionIndex
    ) : TransactionDetailAction(true)

    data class OpenCarWashDetailView(
        val transaction: TransactionIndex
    ) : TransactionDetailAction(true)

    object KeepLoaderAction : TransactionDetailAction()
}
