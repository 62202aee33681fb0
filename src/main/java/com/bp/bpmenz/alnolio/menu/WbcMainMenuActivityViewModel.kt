/*
 * Holds the menu screen's state for one site and turns user actions into MenuEvent posts that the
 * view receives through the ChanneledBaseViewModel channel. The site and menu come in through
 * setSite and setSiteMenu. selectBeverage reads the menu back from LiveData, so it does nothing
 * until setSiteMenu has run. Choosing a beverage narrows the menu's variants and customisation
 * categories to the ones that beverage permits, builds default selections and publishes the result
 * as selectedBeverage. Session order data lives in the shared WbcDataDependencies:
 * checkExistingOrder clears it, and recentOrderClicked fills it from the createPelneRo response.
 */
package com.bp.bpmenz.alnolio.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.elsania.AlnoLioApi
import app.common.text
import app.res.AppResourceIds
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BeverageEvents
import com.bp.bpmenz.app.CoffeeMenuRecentOrderEventFactory
import com.bp.bpmenz.app.OrderSummaryCancelConfirmEvent
import com.bp.bpmenz.app.OrderSummaryCancelDenyEvent
import com.bp.bpmenz.app.OrderSummaryCancelEvent
import com.bp.bpmenz.models.alnolio.ordering.Beverage
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.PelneRoRequest
import com.bp.bpmenz.models.alnolio.ordering.BeverageVariant
import com.bp.bpmenz.models.alnolio.ordering.CUSTOMISATION_TYPES
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import com.bp.bpmenz.models.alnolio.ordering.SelectedCountCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedFreeTextCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedRadioCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedToggleCustomisation
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.models.alnolio.ordering.WbcSelectedBeverage
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionOrderData
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.models.alnolio.ordering.WbcSiteMenu
import dialogs.DialogModel
import kotlinx.coroutines.launch

/**
 * The injected analytics is used only by the cancel-order flow; selectBeverage and
 * recentOrderClicked log through AppDependencies.instance instead.
 */
class WbcMainMenuViewModel(
    private val wbcDataDependencies: WbcDataDependencies,
    private val alnoLioRepository: AlnoLioApi,
    private val analytics: AnalyticsManager
) : ChanneledBaseViewModel<MenuEvent>() {
    /**
     * Starts as null, so observers of site see null until setSite is called.
     */
    private val mutableSite        = MutableLiveData<WbcSite?>(null)
    private val mutableSiteMenu    = MutableLiveData<WbcSiteMenu>()
    private val mutableSelectedBeverage = MutableLiveData<WbcSelectedBeverage>()
    val site: LiveData<WbcSite?> = mutableSite
    /**
     * Exposes the same MutableLiveData object read-only; the private setter keeps callers from
     * swapping it.
     */
    var siteMenu: LiveData<WbcSiteMenu> = mutableSiteMenu
        private set
    var selectedBeverage: LiveData<WbcSelectedBeverage> = mutableSelectedBeverage
        private set
    var busyTimePromptShown = false
    private var extras = hashMapOf<String, Any>()

    fun navigateToStart() {
        postEvent(MenuEvent.BackPressed)
    }

    /**
     * Example: if the beverage lists variants [v1, v3] and the menu holds v1 to v4, bevVariants is
     * [v1, v3] in the menu's order, because filter keeps the order of the menu list.
     */
    fun selectBeverage(beverage: Beverage) {
            // Logged before the menu check, so the event is recorded even when no menu is loaded
            // yet.
            AppDependencies.instance.analytics.logEvent(
                BeverageEvents.instance.create(beverage)
            )
        // Returns silently, with no event posted, when setSiteMenu has not been called.
        val fullMenu = mutableSiteMenu.value ?: return
        val allVariants = fullMenu.variants
        val bevVariants = allVariants.filter { beverage.variants.contains(it.id) }
        val allCats = fullMenu.customisationCategories
        val bevCats = allCats.filter { beverage.permittedCategoryIds.contains(it.id) }
        // A category adds a default only when its defaultCustomisationId is set and matches one of
        // its customisations; otherwise continue skips it.
        var defaults: List<SelectedCustomisation> = emptyList()
        for (cat in bevCats) {
            val defId = cat.defaultCustomisationId ?: continue
            val defCustom = cat.customisations.find { it.id == defId } ?: continue
            // The when has no else branch, so a category type outside these four adds nothing.
            // Only RADIO stores the found customisation; the other types use fixed starting values
            // but still need the default to resolve.
            when (cat.type) {
                CUSTOMISATION_TYPES.COUNT.type -> defaults += SelectedCountCustomisation(cat, 1)
                CUSTOMISATION_TYPES.FREE_TEXT.type -> defaults += SelectedFreeTextCustomisation(cat, "")
                CUSTOMISATION_TYPES.RADIO.type -> defaults += SelectedRadioCustomisation(cat, defCustom)
                CUSTOMISATION_TYPES.TOGGLE.type -> defaults += SelectedToggleCustomisation(cat, true)
            }
        }
        // Setting value must happen on the main thread, and it comes before Refresh is posted so
        // the view reads the new selection.
        mutableSelectedBeverage.value = WbcSelectedBeverage(
            beverage = beverage,
            bevVariants = bevVariants,
            bevCustomisationCategories = bevCats,
            defaultCustomisations = defaults
        )
        postEvent(MenuEvent.Refresh)
    }

    fun clearSession() {
        wbcDataDependencies.clearSessionOrderData()
    }

    /**
     * Unlike selectBeverage, this takes already filtered lists and defaults as they are. It also
     * passes beverageVariant and oldLineOrderId through unchanged, then posts Retry.
     */
    fun startBeverageCustomisation(
        beverage: Beverage,
        bevVariants: List<BeverageVariant>,
        bevCustomisationCategories: List<BeverageCustomisationCategory>,
        defaultCustomisations: List<SelectedCustomisation>,
        beverageVariant: BeverageVariant?,
        oldLineOrderId: String?,
    ) {
        mutableSelectedBeverage.value = WbcSelectedBeverage(
            beverage = beverage,
            bevVariants = bevVariants,
            bevCustomisationCategories = bevCustomisationCategories,
            defaultCustomisations = defaultCustomisations,
            oldLineOrderId = oldLineOrderId,
            beverageVariant = beverageVariant)
        postEvent(MenuEvent.Retry)
    }

    fun showCustomisation(category: BeverageCustomisationCategory, customisation: BeverageCustomisation?, count: Int?, initiallyAdding: Boolean) {
        postEvent(MenuEvent.AddCustomisedBeverage(category, customisation, count, initiallyAdding))
    }

    fun showNoteDialog(previousNote: String, hint: String, maxChars: Int, quickNotes: List<String>) {
        postEvent(MenuEvent.NoteInput(previousNote, hint, maxChars, quickNotes))
    }

    /**
     * Only forwards the arguments as a SubmitOrder event; nothing is stored here.
     */
    fun onSiteSelected(
        currentSite: WbcSite,
        shouldShowRecentOrders: Boolean,
        busyTimePromptAlreadyShown: Boolean
    ) {
        postEvent(MenuEvent.SubmitOrder(currentSite, shouldShowRecentOrders, busyTimePromptAlreadyShown))
    }

    /**
     * Logs the cancel event first, whichever branch runs next.
     */
    fun checkExistingOrder() {
        analytics.logEvent(OrderSummaryCancelEvent)
        val data = wbcDataDependencies.sessionOrderData
        // Only an existing order whose line list is empty exits without asking. A null session or
        // null currentOrder makes the check null, which is not true, so the dialog is shown.
        if (data?.currentOrder?.pelneRoLines?.isEmpty() == true) {
            wbcDataDependencies.clearSessionOrderData()
            postEvent(MenuEvent.ExitToDashboard)
            return
        }

        // Confirm clears the session and exits to the dashboard; deny only logs and leaves the
        // order in place.
        val dialog = DialogModel.Basic(
            title = AppResourceIds.cancelOrderTitle.text,
            message = AppResourceIds.cancelOrderMessage.text,
            confirmModel = DialogModel.ButtonSpec(label = AppResourceIds.cancelOrderConfirm.text) {
                analytics.logEvent(OrderSummaryCancelConfirmEvent)
                wbcDataDependencies.clearSessionOrderData()
                postEvent(MenuEvent.ExitToDashboard)
                true
            },
            denyModel = DialogModel.ButtonSpec(label = AppResourceIds.cancelOrderDeny.text) {
                analytics.logEvent(OrderSummaryCancelDenyEvent)
                true },
            type = DialogModel.DialogStyle.Red,
        )
        postEvent(MenuEvent.ShowDialog(dialog))
    }

    fun recentOrderClicked(recentOrder: RecentPelneRo) {
            AppDependencies.instance.analytics.logEvent(CoffeeMenuRecentOrderEventFactory.buildEvent(recentOrder))

        // Returns without a request when there is no site session data or no selected site.
        val siteData = wbcDataDependencies.sessionSiteData ?: return
        val selectedSite = siteData.selectedSite ?: return
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared.
        viewModelScope.launch {
            val siteId = selectedSite.id
            // Rebuilds each recent order line as a request line; the request's third argument is
            // null.
            val beverageChoices = recentOrder.orderLines.map { it.toPelneRoLineRequest() }
            val request = PelneRoRequest(siteId, beverageChoices.toMutableList(), null)
            val wrapper = PelneRoRequest.Wrapper(request)
            // The default loading and exception handlers wrap the flow before each result is
            // collected.
            alnoLioRepository.createPelneRo(wrapper).withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect { result ->
                    result
                        .onSuccess { responseWrapper ->
                            // Carry the recent order's favourite details over to the placed order
                            val order = responseWrapper.order.copy(
                                favouriteOrderId = recentOrder.id,
                                isFavouriteOrder = recentOrder.isFavouriteOrder,
                                favouriteOrderName = recentOrder.favouriteOrderName
                            )
                            // Creates session data when none exists. Otherwise only currentOrder
                            // is replaced, and the existing object's other fields are left as they
                            // were.
                            if (wbcDataDependencies.sessionOrderData == null) {
                                wbcDataDependencies.sessionOrderData = WbcSessionOrderData(currentOrder = order)
                            } else {
                                wbcDataDependencies.sessionOrderData?.currentOrder = order
                            }
                            // MenuNotFound is posted only after the session holds the new order.
                            postEvent(MenuEvent.MenuNotFound)
                        }
                        .onFailure { e ->
                            postInternalEvent(ViewEvent.ShowErrorEvent(e))
                        }
                }
        }
    }

    /**
     * Updates LiveData only; unlike setSiteMenu, the site is not written to WbcDataDependencies.
     */
    fun setSite(site: WbcSite) {
        mutableSite.value = site
    }

    /**
     * Also stores the menu in the shared session, so code that reads WbcDataDependencies sees the
     * same menu as this view model.
     */
    fun setSiteMenu(siteMenu: WbcSiteMenu) {
        mutableSiteMenu.value = siteMenu
        wbcDataDependencies.sessionSiteMenu = siteMenu
    }
}
