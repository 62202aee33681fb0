/*
 * Holds identifiers, result and optional payment method for a collapsible transaction-details
 * section; toggleShow flips show in place.
 */
package transactions.receipt

import com.bp.bpmenz.models.account.PaymentMethod

data class TransactionDetailsViewModel(
    val uniqueCode: String,
    val bpReceiptNumber: String,
    val siteReceiptNumber: String,
    val result: String,
    val payment: PaymentMethod?,
    var show: Boolean = true
){
    fun toggleShow() = this.apply { this.show = !this.show }
}
