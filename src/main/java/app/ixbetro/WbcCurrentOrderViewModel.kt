/*
 * Drives the screen for one existing order. Construction emits an order summary, a cancellability
 * label and, for non-prepay orders with a key tag, a barcode state. It also starts a menu fetch;
 * when the fetch succeeds, the order lines are rebuilt with beverage names and images from the
 * menu. Cancelling takes two calls: showCancelDialog, then confirmCancelOrder. Network failures
 * from either request are sent as error view events rather than as order states.
 */
package app.ixbetro

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.elsania.AlnoLioApi
import app.common.DateUtils
import app.pelnero.PelneRoAdapter
import app.format.CentsFormat
import app.format.NegativeCentsFormat
import app.res.AppResourceIds.StringIds2
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.WbcSiteMenu
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WbcCurrentOrderViewModel(
    private val alnoLioRepository: AlnoLioApi,
    private val mOrder: PelneRoResponse,
    private val keyTag: KeyTag?
) : ChanneledBaseViewModel<OrderState>() {

    /**
     * Stays null until getSiteMenu succeeds, and buildOrderLines only reads it, so building lines
     * earlier would produce an empty list.
     */
    var menu: WbcSiteMenu? = null

    init {
        loadMenu()

        send(
            OrderState.OrderDetails(
                label = if (mOrder.prepayOrder) StringIds2.prepayOrderTitle else StringIds2.standardOrderTitle,
                value = CentsFormat().format(mOrder.totalPriceCents),
                name = mOrder.site?.name ?: "",
                time = DateUtils.toLocalTime12(mOrder.desiredFinishTime),
                items = mOrder.informationText,
                discounts = mOrder.discounts ?: ArrayList(),
                formatter = NegativeCentsFormat()
            )
        )

        // A null flag counts as not cancellable, which gives the not-cancellable label with
        // enabled set to false.
        val cancellable = mOrder.cancellable ?: false
        send(
            OrderState.EnabledLabel(
                label = if (cancellable) StringIds2.orderCancellableLabel else StringIds2.orderNotCancellableLabel,
                enabled = cancellable
            )
        )

        showKeyTag(keyTag)
    }

    /**
     * Sends an ItemList even when the menu or pelneRoLines is null, in which case the list is
     * empty. A beverage or variant missing from the menu falls back to empty strings rather than
     * skipping the line.
     */
    private fun buildOrderLines() {
        val orderItems = mutableListOf<PelneRoAdapter.OrderLine>()

        menu?.let { menu ->
            mOrder.pelneRoLines?.forEach {
                val beverage = menu.findBeverageById(it.beverageId)
                val beverageVariant = menu.findVariantNameById(it.beverageVariantId)

                // An extra is its description plus " x" and the quantity when one is set, so "Oat
                // milk" with quantity 2 becomes "Oat milk x2", and with a null quantity it stays
                // "Oat milk".
                orderItems.add(
                    PelneRoAdapter.OrderLine(
                        orderLine = it,
                        siteImage = beverage?.imageUrl ?: "",
                        name = beverage?.name ?: "",
                        description = beverageVariant ?: "",
                        // Customisations without content are extras; the first one with content is the note
                        extras = it.customisations
                            .filter { it.content == null }
                            .map { "${it.description}${it.quantity?.let { " x$it" } ?: ""}" },
                        notes = it.customisations.find { it.content != null }?.content,
                        price = it.unitPriceCents

                    )
                )
            }
        }

        send(OrderState.ItemList(orderItems))
    }

    private fun loadMenu() {
        viewModelScope.launch {
            // An order without a site requests the menu with an empty id.
            alnoLioRepository.getSiteMenu(mOrder.site?.id ?: "")
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    result.onSuccess {
                        menu = it

                        // Runs on every successful emission, so each new menu replaces the whole
                        // item list.
                        buildOrderLines()
                    }
                    result.onFailure { sendViewEvent(ViewEvent.ShowErrorEvent(it)) }
                }
        }
    }


    fun showCancelDialog() {
        // Makes no request itself; only confirmCancelOrder calls cancelPelneRo.
        send(OrderState.Empty)
    }

    fun confirmCancelOrder() {
        viewModelScope.launch {
            alnoLioRepository.cancelPelneRo(mOrder.id)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    result.onSuccess {
                        // The id comes from the cancel response, not from mOrder.
                        send(
                            OrderState.OrderCancelConfirmed(
                                id = it.order.id
                            )
                        )
                    }
                    result.onFailure { sendViewEvent(ViewEvent.ShowErrorEvent(it)) }
                }
        }
    }

    fun showSiteDetails() {
        send(OrderState.SiteSelected(mOrder.site?.id ?: ""))
    }


    fun showKeyTag(keyTag: KeyTag?) {
        // Prepay orders never get a code state, and a null key tag emits nothing.
        if (!mOrder.prepayOrder && keyTag != null) {
            send(
                OrderState.OrderCode(
                    keyTag.maskedBarcodeDisplay,
                    keyTag.maskedBarcodeQr
                )
            )
        }
    }
}
