/*
 * Defines the closed set of one-shot UI events for the order summary screen. Each subtype is
 * either a bare object signal or a data class carrying exactly what its handler needs. Because the
 * class is sealed and implements UiEvent, a `when` over it can be exhaustive, so adding a subtype
 * makes existing exhaustive handlers fail to compile until they cover it.
 */
package com.bp.bpmenz.alnolio.ordersummary

import app.base.UiEvent
import app.ordering.presentation.PaymentMethodsPresentationModel
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.alnolio.ordering.Beverage
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.PelneRoSubmit
import com.bp.bpmenz.models.alnolio.ordering.BeverageVariant
import com.bp.bpmenz.models.alnolio.ordering.Customisation
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import dialogs.DialogModel

sealed class OrderSummaryEffect : UiEvent {

    data class ShowPaymentMethodBottomSheet(val model: PaymentMethodsPresentationModel) : OrderSummaryEffect()
    /**
     * Object subtypes are singletons with no payload, so handlers match them by identity rather
     * than by value.
     */
    object NavigateBack : OrderSummaryEffect()
    object RetryLoad : OrderSummaryEffect()
    object Dismiss : OrderSummaryEffect()
    object ShowEmptyState : OrderSummaryEffect()
    object ClearOrder : OrderSummaryEffect()
    object RefreshSummary : OrderSummaryEffect()
    object GoToPrePayInfo : OrderSummaryEffect()
    object GoToSiteSelection : OrderSummaryEffect()
    object GoToTimeSelection : OrderSummaryEffect()

    /**
     * askForReview and favouriteSiteId are nullable, so a handler can tell "not supplied" (null)
     * apart from false or a concrete id.
     */
    data class ClearStackAndFinishWithSuccess(
        val user: User,
        val isPrepay: Boolean,
        val isFree: Boolean,
        val favouriteSiteId: String?,
        val askForReview: Boolean?
    ) : OrderSummaryEffect()

    data class GoToMenu(val site: WbcSite) : OrderSummaryEffect()

    /**
     * placeOrderOnReturn travels with the event so the handler knows whether to continue placing
     * the order once the payment screen returns.
     */
    data class GoToPaymentMethodReadyActivity(
        val user: User,
        val paymentMethod: PaymentMethod,
        val placeOrderOnReturn: Boolean
    ) : OrderSummaryEffect()

    data class GoToAddOpenLoopActivity(val addPaymentUrl: String) : OrderSummaryEffect()

    data class GoToPasscode(
        val images: List<String>,
        val orderId: String,
        val order: PelneRoSubmit.Wrapper
    ) : OrderSummaryEffect()

    data class ShowErrorDialog(val error: Throwable) : OrderSummaryEffect()

    data class ShowDialog(val dialog: DialogModel) : OrderSummaryEffect()

    data class ShowEditItemBottomSheet(
        val item: PresentationModel,
        val lineId: String,
        val showAddBtn: Boolean
    ) : OrderSummaryEffect()

    /**
     * As a data class, equality and hashCode include the contents of these mutable ArrayList and
     * HashMap values, so mutating them after construction changes how two instances compare;
     * oldLineOrderId may be null.
     */
    data class UpdateSelectedItem(
        val beverage: Beverage,
        val variants: ArrayList<BeverageVariant>,
        val selectedVariant: BeverageVariant,
        val customisationCategories: ArrayList<BeverageCustomisationCategory>,
        val selectedCustomisations: HashMap<BeverageCustomisationCategory, Customisation>,
        val oldLineOrderId: String?
    ) : OrderSummaryEffect()
}
