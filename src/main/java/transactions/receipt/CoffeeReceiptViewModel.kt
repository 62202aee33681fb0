/*
 * Holds display data for a coffee receipt's collapsible order section.
 */
package transactions.receipt

import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction

data class CoffeeReceiptViewModel(
    val gstAmount: String,
    val totalCost: String,
    val orderLines: List<PelneRoTransaction.OrderLine>,
    private val _showGst: Boolean = true,
    var show: Boolean = true
) {
    /**
     * GST appears only while the section is expanded and _showGst, fixed at construction, is true.
     */
    fun shouldShowGst() = this.show && this._showGst
    fun toggleShow() = this.apply { this.show = !this.show }
}
