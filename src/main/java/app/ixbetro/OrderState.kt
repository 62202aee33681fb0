/*
 * Sealed hierarchy of UiEvent states in which each subclass carries its own payload, so a `when`
 * over OrderState can cover every case without an else branch.
 */
package app.ixbetro

import app.base.UiEvent
import app.pelnero.PelneRoAdapter
import com.bp.bpmenz.models.alnolio.ordering.Discount
import app.format.AmountFormat

sealed class OrderState: UiEvent {
    class SiteSelected(val siteId: String): OrderState()
    /**
     * Only this subclass is a data class, so two instances with the same id compare equal.
     */
    data class OrderCancelConfirmed(val id: String): OrderState()
    class EnabledLabel(val label: Int, val enabled: Boolean): OrderState()
    class ItemList(val items: List<PelneRoAdapter.OrderLine>): OrderState()
    object Empty: OrderState()
    class OrderDetails(val label: Int, val value: String, val name: String, val time: String, val items: List<String>, val discounts: ArrayList<Discount>, val formatter: AmountFormat): OrderState()
    class OrderCode(val codeDisplay: String, val codeQr: String): OrderState()

}
