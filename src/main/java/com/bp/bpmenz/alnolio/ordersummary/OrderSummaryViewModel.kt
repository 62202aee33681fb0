/*
 * Drives an order-summary screen: it holds the current order, selected site, pick-up time offset
 * and payment method in LiveData, derives display values from them, and turns user actions into
 * server calls and one-off OrderSummaryEffect events sent through ChanneledBaseViewModel. Order
 * edits (remove, duplicate, undo, site change) go through applyOrderUpdate or updateOrder, which
 * post the server's response to orderLiveData and write it into the session held by
 * wbcDataDependencies. Each new order value triggers a payment-method reload, and
 * handlePaymentMethods turns the loaded list into a selection that is written back to the session.
 * Checkout either sends a passcode effect or shows busy-hour and add-payment dialogs before
 * placeOrder submits. The user field is a lateinit read by many of these paths, so the observeUser
 * callback has to assign it before they run.
 */
package com.bp.bpmenz.alnolio.ordersummary

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.OrderSummaryAddEvent
import com.bp.bpmenz.app.OrderSummaryCancelConfirmEvent
import com.bp.bpmenz.app.OrderSummaryCancelDenyEvent
import com.bp.bpmenz.app.OrderSummaryCancelEvent
import com.bp.bpmenz.app.OrderSummaryConfirmEvent
import com.bp.bpmenz.app.OrderSummaryContinueEvent
import com.bp.bpmenz.app.OrderSummaryPaymentEvent
import com.bp.bpmenz.app.OrderSummaryShowBusyHourEvent
import com.bp.bpmenz.app.OrderSummarySiteEvent
import com.bp.bpmenz.app.OrderSummarySwipeDeleteEvent
import com.bp.bpmenz.app.OrderSummarySwipeDeleteUndoEvent
import com.bp.bpmenz.app.OrderSummarySwipeDuplicateEvent
import com.bp.bpmenz.app.OrderSummaryTimeAnalytics
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.models.LocalFlag
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.sites.SiteIndex
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.PelneRoLineRequest
import com.bp.bpmenz.models.alnolio.ordering.PelneRoRequest
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.PelneRoSubmit
import com.bp.bpmenz.models.alnolio.ordering.Customisation
import com.bp.bpmenz.models.alnolio.ordering.Discount
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.models.alnolio.ordering.WbcOrderTimeOffset
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionOrderData
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionSiteData
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.models.alnolio.ordering.WbcSiteMenu
import dialogs.DialogModel
import app.format.CentsFormat
import app.format.toBoldSpanned
import kotlinx.coroutines.launch
import com.google.android.gms.maps.model.LatLng
import app.fenbenex.FenbeNexRepository
import app.sydarix.PaymentService
import app.ordering.presentation.OrderItemsPresentationModel
import app.ordering.presentation.OrderTimeOffsetsPresentationModel
import app.ordering.presentation.PaymentMethodsPresentationModel
import app.ordering.presentation.PrePayVisibilityPresentationModel
import app.res.DrawableIds
import res.StringIds
import app.common.resource
import app.elsania.AlnoLioApi
import io.reactivex.disposables.Disposable

/**
 * stringResolver formats a string resource id with its arguments and is called with an empty array
 * where the text takes none. The order, site and user sessions reached through wbcDataDependencies
 * are read and overwritten throughout this class.
 */
class OrderSummaryViewModel(
    private val locationProvider: LocationProvider,
    private val wbcDataDependencies: WbcDataDependencies,
    private val centsStringFormatter: CentsFormat,
    private val stringResolver: (Int, Array<out Any>) -> String,
    private val dataManager: DataManager,
    private val analytics: AnalyticsManager,
    private val wbcRepository: AlnoLioApi,
    private val paymentCardsRepository: PaymentService,
    private val fenbeNexRepository: FenbeNexRepository
) : ChanneledBaseViewModel<OrderSummaryEffect>() {

    /**
     * Read by checkout, pre-pay and payment-selection code; as a lateinit it throws if it is read
     * before the observeUser callback in init assigns it.
     */
    private lateinit var user: User

    /**
     * Line removed by the last swipe-to-delete, kept with its lineId cleared so undo can add it
     * back; null after an undo or when the swiped line was not found.
     */
    private var pendingLineRequest: PelneRoLineRequest? = null
    /**
     * Set from the showFlow argument when an add-payment provisioning URL arrives;
     * onActivityResultFinalisePayment reads it to choose between the passcode screen and placing
     * the order directly.
     */
    private var prePayEnabled = false

    /**
     * True between refreshPaymentMethods and the next payment-method list, which then opens the
     * payment bottom sheet instead of taking the default selection path.
     */
    private var awaitingPaymentSelection = false

    /**
     * Current directions request; it is disposed before a new one starts and in onCleared, so only
     * the latest request can post a driving time.
     */
    private var directionsLoad: Disposable? = null

    /**
     * Menu taken once at construction; onEditOrderLine and toPresentationModels resolve beverages
     * and variants against it, and while it is null editing does nothing and rows get empty names.
     */
    private var siteMenu: WbcSiteMenu? = wbcDataDependencies.sessionSiteMenu

    /**
     * Single source of the displayed order; every successful update also writes the same object
     * into the session's currentOrder.
     */
    private val orderLiveData = MutableLiveData<PelneRoResponse?>()
    private val paymentMethodsLiveData = MutableLiveData<List<PaymentMethod>>()
    private val sitesLiveData = MutableLiveData<List<WbcSite>>()
    private val selectedSiteLiveData = MutableLiveData<WbcSite?>()
    private val timeOffsetLiveData = MutableLiveData<WbcOrderTimeOffset>()
    /**
     * Seeded from the session so an earlier selection is shown again; paymentObserver writes every
     * later change back to the session.
     */
    private val selectedPaymentMethodLiveData = MutableLiveData<PaymentMethod?>().apply {
        value = wbcDataDependencies.sessionOrderData?.selectedPaymentMethod
    }

    /**
     * Driving-time text from the latest directions; null hides the title, as when the user is
     * inside both site radii or the directions request fails.
     */
    private val drivingLegTextLiveData = MutableLiveData<String?>()

    val titleText: LiveData<String?> = drivingLegTextLiveData.map { value: String? ->
        value?.let { stringResolver(StringIds.timeToSiteFormat, arrayOf(it)) }
    }

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveDataExposed: LiveData<Boolean> = loadingLiveData

    private val paymentExpandedLiveData = MutableLiveData<Boolean>().apply {
        postValue(orderLiveData.value?.isFavouriteOrder ?: false)
    }
    val paymentExpanded: LiveData<Boolean> = paymentExpandedLiveData

    /**
     * Without a selection the label is the noPaymentMethod string; a selected method with no
     * receiptEmail shows an empty label.
     */
    val paymentLabel = selectedPaymentMethodLiveData.map { value: PaymentMethod? ->
        if (value == null) {
            stringResolver(StringIds.noPaymentMethod, arrayOf<Any>())
        } else {
            value.receiptEmail ?: ""
        }
    }

    private val paymentVisibilityFlag = MutableLiveData(false)
    val paymentVisible = paymentVisibilityFlag.map { if (it) View.VISIBLE else View.GONE }
    val paymentEnabled = selectedPaymentMethodLiveData.map { it == null }

    /**
     * Recomputed only while observed, and each run of toPresentationModels also sets the swipe
     * onboarding flag.
     */
    val presentationModelsLiveData = orderLiveData.map { toPresentationModels(it) }
    /**
     * Total formatted by CentsFormat, using 0 cents when no order is held; updateSummaryText reads
     * it for the order button.
     */
    private val summaryTextLiveData = orderLiveData.map { order ->
        centsStringFormatter.format(order?.totalPriceCents ?: 0) }
    val discountsLiveData: LiveData<List<Discount>> = orderLiveData.map { it?.discounts ?: listOf() }
    /**
     * informationText entries joined with newlines, or an empty string when the order or its list
     * is null.
     */
    val infoText = orderLiveData.map { it?.informationText?.joinToString("\n") ?: "" }

    /**
     * True while the order has fewer lines than getMaxLinesPerOrder; with a maximum of 5, four
     * lines give true and five give false.
     */
    val discountVisibleFlag = orderLiveData.map { (it?.pelneRoLines?.size ?: 0) < dataManager.getMaxLinesPerOrder() }
    /**
     * Same limit as discountVisibleFlag: a full order (lines >= maximum) hides the view, while a
     * missing order counts as zero lines and shows it.
     */
    val itemCountLiveData =
        orderLiveData.map { if ((it?.pelneRoLines?.size ?: 0) >= dataManager.getMaxLinesPerOrder()) View.GONE else View.VISIBLE }

    val timeVisibleLiveData = orderLiveData.map { it?.run { View.GONE } ?: View.GONE }
    val offsetCountLiveData = orderLiveData.map { it?.run { View.GONE } ?: View.GONE }
    val titleVisibleLiveData = orderLiveData.map { View.GONE }
    val statusVisibleLiveData = orderLiveData.map { View.GONE }
    val paymentTextLiveData = orderLiveData.map { it?.favouriteOrderId ?: "" }
    /** The summary's content shows once an order is held. */
    val timeCount = orderLiveData.map { if (it == null) View.GONE else View.VISIBLE }
    val discountVisible = discountVisibleFlag.map { if (it) View.VISIBLE else View.GONE }

    /**
     * Offsets come from the session site-list entry whose id matches the selected site, not from
     * the selected site object; a null site or no match gives an empty option list that still
     * carries the session's chosen offset.
     */
    val timeOffsetsLiveData = selectedSiteLiveData.map { site ->
        val sites = wbcDataDependencies.sessionUserData?.melbeDex
        if (sites != null) {
            val options = sites.firstOrNull { it.id == site?.id }?.availableOrderOffsets ?: emptyList()
            val timeOffset = wbcDataDependencies.sessionOrderData?.desiredOrderTimeOffset
            OrderTimeOffsetsPresentationModel(options, timeOffset)
        } else {
            OrderTimeOffsetsPresentationModel(emptyList(), null)
        }
    }

    val siteTextLiveData = selectedSiteLiveData.map { it?.siteName ?: "" }

    // Position of the selected site among the nearby sites; null when it is missing or first.
    val selectedSitePositionLiveData = selectedSiteLiveData.map { site ->
        val index = wbcDataDependencies.sessionUserData?.melbeDex?.indexOf(site)
        // indexOf compares with equals, so the selected site must equal a list entry; with no site
        // list the index is null and so is the result. A site at index 2 yields 2.
        if (index != -1 && index != 0) index else null
    }

    /**
     * Mediator that rebuilds the button text whenever the total, the payment selection or the
     * selected site changes; the observeUser callback posts the default text alone, without the
     * total. Its sources only feed it while the view observes it.
     */
    val orderButtonTextLiveData: LiveData<CharSequence> = MediatorLiveData<CharSequence>().also { summary ->
        val defaultText = stringResolver(StringIds.orderButtonDefault, arrayOf<Any>())
        val readyToPayText = stringResolver(StringIds.orderButtonPay, arrayOf<Any>())
        dataManager.observeUser { summary.postValue("**$defaultText**".toBoldSpanned()) }
        summary.addSource(summaryTextLiveData) { updateSummaryText(readyToPayText, defaultText, summary) }
        summary.addSource(selectedPaymentMethodLiveData) { updateSummaryText(readyToPayText, defaultText, summary) }
        summary.addSource(selectedSiteLiveData) { updateSummaryText(readyToPayText, defaultText, summary) }
    }

    /**
     * Starts hidden and disabled and is recomputed only when the selected site changes; the
     * forever observer in init keeps it active, so maybeShowPrePay sees each new value.
     */
    val prePayVisibilityLiveData: LiveData<PrePayVisibilityPresentationModel> =
        MediatorLiveData<PrePayVisibilityPresentationModel>().also { visibility ->
            visibility.value = PrePayVisibilityPresentationModel(showPrePay = false, prePayEnabled = false)
            visibility.addSource(selectedSiteLiveData) { updatePrePayVisibility(visibility) }
        }

    /**
     * Emits nothing until a site is selected; while observed it is true for sites without coffee
     * pre-pay.
     */
    val counterOnlyLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().also { counterOnly ->
        counterOnly.addSource(selectedSiteLiveData) { updateCounterOnly(counterOnly) }
    }

    /**
     * Any new order value, including the one set in init, starts a payment-method reload.
     */
    private val orderObserver = Observer<PelneRoResponse?> {
        onOrderUpdated()
    }
    /**
     * Writes each selection, including null, back to the order session.
     */
    private val paymentObserver = Observer<PaymentMethod?> { paymentMethod ->
        persistPaymentMethod(paymentMethod)
    }
    /**
     * Observes the payment-method list, not sites, and hands each new list to
     * handlePaymentMethods.
     */
    private val sitesSelectionObserver = Observer<List<PaymentMethod>> { paymentMethods ->
        handlePaymentMethods(paymentMethods)
    }
    /**
     * Receives every pre-pay visibility value, including the initial hidden one, which
     * maybeShowPrePay ignores.
     */
    private val prePayObserver = Observer<PrePayVisibilityPresentationModel> { model ->
        maybeShowPrePay(model)
    }

    /**
     * observeUser is registered first because the observer callbacks triggered below read the
     * lateinit user. Observers are attached before values are set, so the order value set next
     * reaches orderObserver and starts the payment-method load.
     */
    init {
        dataManager.observeUser { user = it }
        orderLiveData.observeForever(orderObserver)
        selectedPaymentMethodLiveData.observeForever(paymentObserver)
        paymentMethodsLiveData.observeForever(sitesSelectionObserver)
        prePayVisibilityLiveData.observeForever(prePayObserver)
        // Setting value dispatches at once to the forever observer; with no order session the
        // order is null.
        orderLiveData.value = wbcDataDependencies.sessionOrderData?.currentOrder
        // The site is found by matching the order's site id in the session site list; no list or
        // no match leaves the selection null, which keeps pre-pay hidden and counter-only unset.
        selectedSiteLiveData.value = wbcDataDependencies.sessionUserData?.melbeDex
            ?.firstOrNull { it.id == orderLiveData.value?.site?.id }
        // Only a stored offset is applied; otherwise timeOffsetLiveData stays empty and
        // submissions fall back to an offset of 5.
        wbcDataDependencies.sessionOrderData?.desiredOrderTimeOffset?.let {
            timeOffsetLiveData.value = it
        }
        refreshTimeToDestination()
    }

    /**
     * Navigates to the menu screen for the selected site.
     */
    fun navigateToMenu() {
        // The add event is logged before the null check, so it is recorded even when navigation is
        // refused.
        analytics.logEvent(OrderSummaryAddEvent)
        val currentSite = wbcDataDependencies.sessionSiteData?.selectedSite
        if (currentSite == null) {
            analytics.logMessage("Can't go to menu from order summary because current site is null.")
            return
        }
        sendEffect(OrderSummaryEffect.GoToMenu(currentSite))
    }

    /**
     * Still requests a provisioning URL, but with showFlow false, so a later finalise result
     * places the order rather than opening the passcode screen.
     */
    fun onAddPaymentCancelled() {
        handleAddPaymentMethod(false)
    }

    fun onCancelOrderClicked() {
        cancelOrder()
    }

    /**
     * observeForever observers are not tied to a lifecycle, so each one is removed here; otherwise
     * they would keep this view model referenced after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        orderLiveData.removeObserver(orderObserver)
        selectedPaymentMethodLiveData.removeObserver(paymentObserver)
        paymentMethodsLiveData.removeObserver(sitesSelectionObserver)
        prePayVisibilityLiveData.removeObserver(prePayObserver)
        directionsLoad?.dispose()
    }

    fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        // postValue applies the selection later on the main thread, after which paymentObserver
        // persists it.
        selectedPaymentMethodLiveData.postValue(paymentMethod)
    }

    /**
     * The sheet opens only when the site shows pre-pay and the user may use it; a shown but
     * disabled pre-pay row ignores clicks.
     */
    fun onPaymentMethodClicked() {
        if (prePayVisibilityLiveData.value?.showPrePay == true) {
            if (prePayVisibilityLiveData.value?.prePayEnabled == true) {
                analytics.logEvent(OrderSummaryPaymentEvent)
                showPaymentMethodBottomSheet()
            }
        }
    }

    fun onOrderLineClicked(item: PresentationModel) {
        // The id is re-read from the session order and becomes an empty string when that line is
        // no longer there.
        val lineId = wbcDataDependencies.sessionOrderData?.currentOrder?.pelneRoLines
            ?.firstOrNull { it.lineId == item.item.lineId }?.lineId ?: ""
        val lineCount = wbcDataDependencies.sessionOrderData?.currentOrder?.pelneRoLines?.size ?: 0
        // Uses the same maximum as the discount row: with a maximum of 5, a four-line order can
        // still be duplicated and a five-line one cannot.
        val canDuplicate = lineCount < dataManager.getMaxLinesPerOrder()
        sendEffect(OrderSummaryEffect.ShowEditItemBottomSheet(item, lineId, canDuplicate))
    }

    fun onChangeSiteClicked() {
        analytics.logEvent(OrderSummarySiteEvent)
        // Site selection opens only after the nearby-site reload emits, whether or not that load
        // succeeded.
        updateWbcSitesData {
            sendEffect(OrderSummaryEffect.GoToSiteSelection)
        }
    }

    fun onOrderTimeClicked() {
        sendEffect(OrderSummaryEffect.GoToTimeSelection)
    }

    fun onOrderTimeOffsetSelected(offset: WbcOrderTimeOffset) {
        analytics.logEvent(OrderSummaryTimeAnalytics.orderSummaryTimeEvent(offset.offset))
        timeOffsetLiveData.postValue(offset)
        // The offset is posted for later submissions and also stored in the session, so the choice
        // is kept beyond this view model.
        wbcDataDependencies.sessionOrderData?.desiredOrderTimeOffset = offset
    }

    fun refreshPaymentMethods() {
        // Marks the next payment-method list as user-requested so handlePaymentMethods opens the
        // bottom sheet; when pre-pay is not allowed for this user and site no list arrives and the
        // flag stays set.
        awaitingPaymentSelection = true
        updatePaymentMethods()
    }

    /**
     * Continues checkout: goes to the passcode screen when the user can pay in advance, otherwise places the
     * order, asking first about busy hours or a missing payment method where needed.
     */
    fun checkout() {
        val sessionData = wbcDataDependencies.sessionOrderData
        // Without an order session there is nothing to submit, so the session is cleared and the
        // screen closes.
        if (sessionData == null) {
            analytics.logMessage("Couldn't go to passcode screen from order summary. Current order session is null.")
            wbcDataDependencies.clearSessionOrderData()
            sendEffect(OrderSummaryEffect.NavigateBack)
            return
        }
        // The add-payment prompt is needed only when pre-pay is permitted, no method with a bpmeId
        // is selected, the order lists no permitted methods and pre-pay was never chosen before;
        // when pre-pay is not permitted it is false.
        val needsPaymentPrompt = if (hasAnyPaymentPermitted()) {
            selectedPaymentMethodLiveData.value?.bpmeId == null &&
                    sessionData.currentOrder.permittedPaymentMethods.isEmpty() &&
                    !dataManager.isWbcPrepayPreviouslySelected()
        } else {
            false
        }
        // Passcode path: the user has passcode constraints, a method is selected and pre-pay is
        // permitted; the submit payload is built here and handed on with the passcode effect.
        if (user.passcodeConstraintsEnabled() && selectedPaymentMethodLiveData.value != null && hasAnyPaymentPermitted()) {
            analytics.logEvent(OrderSummaryContinueEvent)
            // Product codes are the lines' image URLs, with an empty string for each missing one.
            val productCodes = sessionData.currentOrder.pelneRoLines?.map { it.imageUrl ?: "" } ?: emptyList()
            val orderId = sessionData.currentOrder.id
            // An unchosen time offset defaults to 5, the same default placeOrder uses.
            val submit = PelneRoSubmit.Wrapper(
                PelneRoSubmit(
                    timeOffsetLiveData.value?.offset ?: 5,
                    selectedPaymentMethodLiveData.value?.bpmeId,
                    paymentExpanded.value ?: false,
                    sessionData.currentOrder.favouriteOrderId
                )
            )
            sendEffect(OrderSummaryEffect.GoToPasscode(productCodes, orderId, submit))
        } else {
            analytics.logEvent(OrderSummaryConfirmEvent)
            // Worked case: a peak-time order that needs a payment prompt shows the busy-hour
            // dialog, then on continue the add-payment dialog, whose add starts provisioning and
            // whose skip places the order; cancelling the busy-hour dialog does nothing.
            if (sessionData.currentOrder.peakTime == true) {
                analytics.logEvent(OrderSummaryShowBusyHourEvent)
                showBusyHourDialog(
                    {
                        if (needsPaymentPrompt) {
                            showAddPaymentDialog({ handleAddPaymentMethod(true) }, { placeOrder(sessionData) })
                        } else {
                            placeOrder(sessionData)
                        }
                    },
                    {}
                )
            } else if (needsPaymentPrompt) {
                showAddPaymentDialog({ handleAddPaymentMethod(true) }, { placeOrder(sessionData) })
            } else {
                placeOrder(sessionData)
            }
        }
    }

    fun onPrePayInfoClicked() {
        sendEffect(OrderSummaryEffect.GoToPrePayInfo)
    }

    fun onUndoDeleteClicked() {
        analytics.logEvent(OrderSummarySwipeDeleteUndoEvent)
        // Copied to a local so the null check holds; cleared once the request is sent, so a second
        // undo cannot add the line twice.
        val request = pendingLineRequest
        if (request != null) {
            addBackOrderLine(request)
            pendingLineRequest = null
        }
    }

    fun clearPaymentMethod() {
        selectedPaymentMethodLiveData.postValue(null)
    }

    fun onOrderLineSwipedToDelete(item: PresentationModel) {
        analytics.logEvent(OrderSummarySwipeDeleteEvent)
        // The line is captured before removal so undo can restore it, with its lineId cleared so
        // it is sent as a new line. A line no longer in the session stores null, replacing any
        // earlier pending undo.
        val request = wbcDataDependencies.sessionOrderData?.currentOrder?.pelneRoLines
            ?.firstOrNull { it.lineId == item.item.lineId }
            ?.toOrderLineRequest()
            ?.apply { lineId = null }
        pendingLineRequest = request
        // Removal by id proceeds even when no undo request was captured.
        onLineEditRemove(item.item.lineId)
    }

    fun onOrderLineSwipedToDuplicate(item: PresentationModel) {
        analytics.logEvent(OrderSummarySwipeDuplicateEvent)
        duplicateOrderLine(item.item.lineId)
    }

    fun onEditOrderLine(lineId: String) {
        val data = wbcDataDependencies.sessionOrderData
        // Editing needs both an order and the menu; otherwise no effect is sent.
        if (data?.currentOrder != null && siteMenu != null) {
            val lineRequest = data.currentOrder.toRequest().pelneRoLines.firstOrNull { it.lineId == lineId }
            if (lineRequest != null) {
                val beverage = siteMenu!!.findBeverageById(lineRequest.beverageId)!!
                val variants = siteMenu!!.variants
                val categories = ArrayList(
                    siteMenu!!.customisationCategories.filter { beverage.permittedCategoryIds.contains(it.id) }
                )
                val beverageVariants = ArrayList(variants.filter { beverage.variants.contains(it.id) })
                // A variant id not found on the menu falls back to the last variant in the menu's
                // list.
                val selectedVariant = variants.firstOrNull { it.id == lineRequest.beverageVariantId } ?: variants.last()
                val beverageCategories =
                    ArrayList(categories.filter { beverage.permittedCategoryIds.contains(it.id) })
                // Pairs each of the line's customisations with its category; see mapCustomisations
                // for how several in one category resolve.
                val selectedCustomisations = mapCustomisations(categories, lineRequest.customisations)
                sendEffect(
                    OrderSummaryEffect.UpdateSelectedItem(
                        beverage,
                        beverageVariants,
                        selectedVariant,
                        beverageCategories,
                        selectedCustomisations,
                        lineId
                    )
                )
            }
        }
    }

    fun onActivityResultFinalisePayment(paymentMethod: PaymentMethod) {
        // Starts a payment-method reload and resends the current order unchanged; both run
        // asynchronously while this method continues.
        updatePaymentMethods()
        orderLiveData.value?.let { applyOrderUpdate(it, it.toRequest()) }
        val data = wbcDataDependencies.sessionOrderData
        if (data == null) {
            analytics.logMessage("Couldn't finalise order from activity result finalise payment. Current order session is null.")
            wbcDataDependencies.clearSessionOrderData()
            sendEffect(OrderSummaryEffect.NavigateBack)
            return
        }
        // When the add-payment flow was started with showFlow true and the passcode and pre-pay
        // conditions hold, the new card is selected and the passcode payload names that card
        // directly, since the posted selection is not yet readable through value.
        if (prePayEnabled && user.passcodeConstraintsEnabled() && hasAnyPaymentPermitted()) {
            selectedPaymentMethodLiveData.postValue(paymentMethod)
            analytics.logEvent(OrderSummaryContinueEvent)
            val productCodes = data.currentOrder.pelneRoLines?.map { it.imageUrl ?: "" } ?: emptyList()
            val orderId = data.currentOrder.id
            val submit = PelneRoSubmit.Wrapper(
                PelneRoSubmit(
                    timeOffsetLiveData.value?.offset ?: 5,
                    paymentMethod.bpmeId,
                    paymentExpanded.value ?: false,
                    data.currentOrder.favouriteOrderId
                )
            )
            sendEffect(OrderSummaryEffect.GoToPasscode(productCodes, orderId, submit))
            return
        }
        // Otherwise the order is updated once more and, on success, stored in the session and
        // LiveData, the new card is selected and the order is placed; a failure only shows the
        // error.
        wbcDataDependencies.sessionOrderData?.currentOrder?.let { order ->
            loadingLiveData.postValue(true)
            updateOrder(
                order.id,
                PelneRoRequest.Wrapper(order.toRequest()),
                { newOrder ->
                    loadingLiveData.postValue(false)
                    data.currentOrder = newOrder
                    orderLiveData.postValue(newOrder)
                    selectedPaymentMethodLiveData.postValue(paymentMethod)
                    placeOrder(data)
                },
                { error ->
                    loadingLiveData.postValue(false)
                    sendEffect(OrderSummaryEffect.ShowErrorDialog(error))
                }
            )
        }
    }

    fun onDuplicateOrderLine(lineId: String) {
        duplicateOrderLine(lineId)
    }

    /**
     * Each emission of the provisioning result refreshes the payment methods, and the flag set
     * there makes the next list open the bottom sheet.
     */
    fun onActivityResultOpenLoopProvisioningResultReturned(url: String) {
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            paymentCardsRepository.getPaymentMethodForRequest(url)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect {
                    refreshPaymentMethods()
                }
        }
    }

    fun onDeleteOrderLine(lineId: String) {
        onLineEditRemove(lineId)
    }

    fun onActivityResultRename(name: String) {
        // Renaming applies only to favourite orders; on each emission the held order is posted
        // again as a copy with the new favouriteOrderName.
        wbcDataDependencies.sessionOrderData?.currentOrder?.favouriteOrderId?.let { favouriteOrderId ->
            viewModelScope.launch {
                wbcRepository.renameFavouriteOrder(name, favouriteOrderId)
                    .withDefExceptionHandler()
                    .withDefExceptionHandler()
                    .collect {
                        orderLiveData.value?.let { order ->
                            orderLiveData.postValue(order.copy(favouriteOrderName = name))
                        }
                    }
            }
        }
    }

    fun onSiteSelected(site: WbcSite) {
        // The selection is posted, then written into the site and order sessions so later session
        // reads see the new site immediately.
        selectedSiteLiveData.postValue(site)
        wbcDataDependencies.sessionSiteData?.selectedSite = site
        wbcDataDependencies.sessionOrderData?.currentOrder?.site = SiteIndex(site.id, site.siteName)
        val matchingSite = wbcDataDependencies.sessionUserData?.melbeDex?.firstOrNull { it.id == site.id }
        wbcDataDependencies.sessionOrderData?.currentOrder?.let { order ->
            val request = order.toRequest()
            // The request keeps the lines and finish time but carries the new site id.
            val updatedRequest = PelneRoRequest(site.id, request.pelneRoLines, request.desiredFinishTime)
            loadingLiveData.postValue(true)
            applyOrderUpdate(order, updatedRequest)
            // Payment methods are reloaded only when the chosen site's list entry has coffee
            // pre-pay and the user has the pre-pay feature; in every other case the selection is
            // cleared.
            if (matchingSite?.coffeePrePayEnabled == true) {
                if (user.features?.prePay == true) {
                    updatePaymentMethods()
                } else {
                    selectedPaymentMethodLiveData.postValue(null)
                }
            } else {
                selectedPaymentMethodLiveData.postValue(null)
            }
            refreshTimeToDestination()
        }
        refreshTimeToDestination()
    }

    fun onCloseClicked() {
        sendEffect(OrderSummaryEffect.NavigateBack)
    }

    fun togglePaymentExpanded() {
        // A value that was never set counts as collapsed, so the first toggle posts true.
        val expanded = paymentExpandedLiveData.value
        paymentExpandedLiveData.postValue(!(expanded ?: false))
    }

    private fun onOrderUpdated() {
        updatePaymentMethods()
    }

    private fun persistPaymentMethod(paymentMethod: PaymentMethod?) {
        wbcDataDependencies.sessionOrderData?.selectedPaymentMethod = paymentMethod
    }

    /**
     * Applies the loaded payment methods to the current selection.
     *
     * @param paymentMethods Available payment methods.
     */
    private fun handlePaymentMethods(paymentMethods: List<PaymentMethod>?) {
        // User-requested reload: the session's selection is kept if the new list contains it by
        // equals, otherwise the first preferred card is chosen. A null session selection is not
        // found in a list of cards, so a preferred card, or null when none qualifies, is posted.
        if (awaitingPaymentSelection) {
            awaitingPaymentSelection = false
            val selectedPaymentMethod = if (paymentMethods != null && !paymentMethods.contains(
                    wbcDataDependencies.sessionOrderData?.selectedPaymentMethod
                )
            ) {
                findPreferredPaymentMethod(
                    paymentMethods,
                    wbcDataDependencies.sessionOrderData?.currentOrder?.permittedPaymentMethods ?: listOf()
                )
            } else {
                selectedPaymentMethodLiveData.value
            }
            selectedPaymentMethodLiveData.postValue(selectedPaymentMethod)
            // Arguments are passed explicitly because the posted selection is not yet visible
            // through value.
            showPaymentMethodBottomSheet(selectedPaymentMethod, paymentMethods)
            return
        }

        // Later automatic loads restore the session's selection rather than choosing again.
        if (wbcDataDependencies.sessionOrderData?.hasPaymentMethodPrepopulated == true) {
            selectedPaymentMethodLiveData.postValue(wbcDataDependencies.sessionOrderData?.selectedPaymentMethod)
            return
        }

        // The first automatic load marks the session as prepopulated before choosing, so the
        // default choice runs once per session.
        wbcDataDependencies.sessionOrderData?.hasPaymentMethodPrepopulated = true
        val permittedPaymentIds =
            wbcDataDependencies.sessionOrderData?.currentOrder?.permittedPaymentMethods ?: listOf()
        choosePaymentMethod(paymentMethods ?: emptyList(), permittedPaymentIds)
    }

    /**
     * Opens the pre-pay flow when pre-pay is enabled and shown and the data manager flag is not set.
     */
    private fun maybeShowPrePay(prePayModel: PrePayVisibilityPresentationModel?) {
        // Opens the pre-pay information automatically only when pre-pay is shown and enabled and
        // the flag is off.
        if (prePayModel != null && prePayModel.prePayEnabled && prePayModel.showPrePay &&
            !dataManager.isWbcPrepayPreviouslySelected()
        ) {
            sendEffect(OrderSummaryEffect.GoToPrePayInfo)
        }
    }

    /**
     * Defaults read the current LiveData values; a missing method list or a missing order means no
     * sheet is shown.
     */
    private fun showPaymentMethodBottomSheet(
        selectedPaymentMethod: PaymentMethod? = selectedPaymentMethodLiveData.value,
        allPaymentMethods: List<PaymentMethod>? = paymentMethodsLiveData.value,
        currentOrder: PelneRoResponse? = orderLiveData.value
    ) {
        if (allPaymentMethods == null) {
            return
        }
        val permittedPaymentIds = currentOrder?.permittedPaymentMethods ?: return
        val model = PaymentMethodsPresentationModel(selectedPaymentMethod, allPaymentMethods, permittedPaymentIds)
        sendEffect(OrderSummaryEffect.ShowPaymentMethodBottomSheet(model))
    }

    private fun duplicateOrderLine(lineId: String) {
        // Without a current order nothing is sent.
        val order = wbcDataDependencies.sessionOrderData?.currentOrder ?: return
        val request = order.toRequest()
        val line = request.pelneRoLines.firstOrNull { it.lineId == lineId }
        // The copy gets a null lineId so it is added as a new line with the same beverage,
        // variant, customisations and quantity; if the id matches no line, the unchanged request
        // is still sent.
        if (line != null) {
            request.pelneRoLines = (request.pelneRoLines +
                    PelneRoLineRequest(null, line.beverageId, line.beverageVariantId, line.customisations, line.quantity)).toMutableList()
        }
        loadingLiveData.postValue(true)
        applyOrderUpdate(order, request)
    }

    /**
     * Submits the order with the chosen pick-up time, payment method and favourite flag.
     *
     * @param order Order session to submit.
     */
    private fun placeOrder(order: WbcSessionOrderData) {
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            val orderId = order.currentOrder.id
            val timeOffset = timeOffsetLiveData.value?.offset ?: 5
            // The payment id is sent only when pre-pay is permitted, so a selected card is left
            // out otherwise.
            val paymentMethodId = if (hasAnyPaymentPermitted()) {
                selectedPaymentMethodLiveData.value?.bpmeId
            } else null
            val expanded = paymentExpanded.value ?: false

            val payload = PelneRoSubmit(
                timeOffset,
                paymentMethodId,
                expanded,
                order.currentOrder.favouriteOrderId
            )

            val wrapper = PelneRoSubmit.Wrapper(payload)

            wbcRepository.submitPelneRo(orderId, wrapper)
                .withDefLoadingHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    loadingLiveData.postValue(false)
                    // A placed order ends the session and the screen reports success.
                    result.onSuccess { placed ->
                        wbcDataDependencies.clearSessionOrderData()
                        // The favourite-site prompt gets the site id only when promptFavouriteSite
                        // is true, and null otherwise.
                        val response = placed.order
                        sendEffect(
                            OrderSummaryEffect.ClearStackAndFinishWithSuccess(
                                user, response.prepayOrder, response.freeOrder,
                                response.site?.id.takeIf { response.promptFavouriteSite == true },
                                response.shouldPromptReview
                            )
                        )
                    }.onFailure { sendEffect(OrderSummaryEffect.ShowErrorDialog(it)) }
                }
        }
    }

    private fun showBusyHourDialog(
        onContinue: () -> Unit,
        onCancel: () -> Unit
    ) {
        // Not cancelable, so the user has to pick a button; each button runs its callback and
        // returns true.
        val dialog = DialogModel.Basic(
            title = resource(StringIds.busyHourDialogTitle),
            message = resource(StringIds.busyHourDialogMessage),
            icon = DrawableIds.busyHour,
            positiveButton = DialogModel.ButtonSpec(resource(StringIds.busyHourDialogContinue)) {
                onContinue()
                true
            },
            negativeButton = DialogModel.ButtonSpec(resource(StringIds.busyHourDialogCancel)) {
                onCancel()
                true
            },
            cancelable = false,
            style = DialogModel.DialogStyle.Red
        )
        sendEffect(OrderSummaryEffect.ShowDialog(dialog))
    }

    private fun showAddPaymentDialog(
        onAdd: () -> Unit,
        onSkip: () -> Unit
    ) {
        // Same non-cancelable red style as the busy-hour dialog; add and skip run the two
        // callbacks.
        val dialog = DialogModel.Basic(
            title = resource(StringIds.addPaymentDialogTitle),
            message = resource(StringIds.addPaymentDialogMessage),
            positiveButton = DialogModel.ButtonSpec(resource(StringIds.addPaymentDialogAdd)) {
                onAdd()
                true
            },
            negativeButton = DialogModel.ButtonSpec(resource(StringIds.addPaymentDialogSkip)) {
                onSkip()
                true
            },
            cancelable = false,
            style = DialogModel.DialogStyle.Red
        )
        sendEffect(OrderSummaryEffect.ShowDialog(dialog))
    }

    private fun mapCustomisations(
        categories: ArrayList<BeverageCustomisationCategory>,
        customisations: ArrayList<Customisation>
    ): HashMap<BeverageCustomisationCategory, Customisation> {
        val map = HashMap<BeverageCustomisationCategory, Customisation>()
        // Each customisation goes to the first category whose customisations include its
        // beverageCustomisationId, and unmatched ones are dropped. With two customisations in one
        // category the later overwrites the earlier, so the map holds at most one per category.
        customisations.forEach { customisation ->
            val category =
                categories.firstOrNull { category -> category.customisations.map { it.id }.contains(customisation.beverageCustomisationId) }
            if (category != null) {
                map.put(category, customisation)
            }
        }
        return map
    }

    /**
     * Builds and emits the order button text followed by the formatted total.
     *
     * @param readyToPayText Text used when the user has a passcode, the site supports pre-pay and a payment method is selected.
     * @param defaultText Text used otherwise.
     */
    private fun updateSummaryText(
        readyToPayText: String,
        defaultText: String,
        summary: MediatorLiveData<CharSequence>
    ) {
        val payment = selectedPaymentMethodLiveData.value
        val sitePrePayEnabled = selectedSiteLiveData.value?.coffeePrePayEnabled == true
        // Ready-to-pay text needs passcode constraints, a coffee pre-pay site and a selected
        // method; a pre-pay site with no selected method shows the default text.
        val buttonText =
            if (user.passcodeConstraintsEnabled() && sitePrePayEnabled && payment != null) readyToPayText else defaultText

        // The label is wrapped in ** markers for toBoldSpanned and followed by three spaces and
        // the current total.
        summary.postValue("**$buttonText**   ${summaryTextLiveData.value}".toBoldSpanned())
    }

    private fun updatePrePayVisibility(visibility: MediatorLiveData<PrePayVisibilityPresentationModel>) {
        // With no site nothing is posted and the previous model stays.
        val currentSite = selectedSiteLiveData.value ?: return

        val showPrePay = currentSite.coffeePrePayEnabled

        // A pre-pay site with a user lacking the feature gives showPrePay true and prePayEnabled
        // false, so the row shows but clicks on it are ignored.
        val prePayEnabled = currentSite.coffeePrePayEnabled && user.features?.prePay == true

        visibility.postValue(
            PrePayVisibilityPresentationModel(
                showPrePay = showPrePay, prePayEnabled = prePayEnabled
            )
        )
    }

    private fun onLineEditRemove(
        lineId: String,
        onComplete: () -> Unit = {}
    ) {
        wbcDataDependencies.sessionOrderData?.run {
            currentOrder?.let { order ->
                val orderUpdate = order.toRequest()
                    .run {
                        // Every line with the given id is dropped; an unknown id leaves the lines
                        // unchanged, but the update is still sent.
                        val lineItems = pelneRoLines.filter { it.lineId != lineId }.toMutableList()
                        PelneRoRequest(
                            siteId,
                            lineItems,
                            desiredFinishTime
                        )
                    }
                loadingLiveData.postValue(true)
                // onComplete runs only after a successful update.
                applyOrderUpdate(order, orderUpdate, onComplete)
            }
        }
    }

    private fun findPreferredPaymentMethod(
        paymentMethods: List<PaymentMethod>,
        permittedPaymentIds: List<String>
    ): PaymentMethod? {
        // Returns the first method that is not of the ZENTADOR card type, is provisioned and has
        // its bpmeId in the permitted list, so the result depends on list order.
        return paymentMethods.firstOrNull { payment ->
            payment.cardType != PaymentMethodInterface.CardType.ZENTADOR &&
                    payment.isProvisioned() &&
                    permittedPaymentIds.contains(payment.bpmeId)
        }
    }

    private fun toPresentationModels(order: PelneRoResponse?): OrderItemsPresentationModel? {
        if (order == null) {
            return null
        }
        // Lines map to rows through the held menu; unknown beverages or variants give empty names
        // and null allergen info.
        val items = order.pelneRoLines?.map { line ->
            val beverage = siteMenu?.findBeverageById(line.beverageId)
            val variantName = siteMenu?.findVariantNameById(line.beverageVariantId)
            // Customisations without content become text such as "Sugar x2" for description Sugar
            // and quantity 2, or just the description without a quantity; the first one with
            // content becomes the note.
            val customisations = line.customisations
                .filter { it.content == null }
                .map { customisation ->
                    "${customisation.description}${if (customisation.quantity != null) " x${customisation.quantity}" else ""}"
                }
            val note = line.customisations.firstOrNull { it.content != null }?.content
            PresentationModel(
                item = line,
                imageUrl = beverage?.imageUrl ?: "",
                name = beverage?.name ?: "",
                allergenInfo = beverage?.allergen,
                variant = variantName ?: "",
                customisations = customisations,
                note = note,
                cost = line.unitPriceCents
            )
        } ?: emptyList()
        // The onboarding shows only while the local flag is unset, and the flag is set on every
        // call, so only the first computed model ever shows it.
        val onboarding = LocalFlag.WbcOrderSummarySwipeOnboarding
        val showSwipeOnboarding = !dataManager.isLocalFlagSet(onboarding)
        val model = OrderItemsPresentationModel(items, showSwipeOnboarding)
        dataManager.setLocalFlag(onboarding, true)
        return model
    }

    private fun refreshTimeToDestination() {
        // Without a site session nothing is shown and no directions are requested.
        val data = wbcDataDependencies.sessionSiteData
        if (data == null) {
            analytics.logMessage("Couldn't show time to destination on order summary as current site is null.")
            return
        }
        // Cached directions are shown at once and replaced when the new request returns.
        showTimeToSite(data)
        val site = data.selectedSite
        val location = locationProvider.currentLocation
        // With no current location only the cached text is shown; the previous request is disposed
        // first so a stale response cannot overwrite a newer one.
        if (location != null) {
            directionsLoad?.dispose()
            directionsLoad = dataManager.getDirections(location.latitude, location.longitude, site.latitude, site.longitude)
                .subscribe({ directions ->
                    data.selectedSiteDirections = directions
                    showTimeToSite(data)
                }, {
                    // A failed request hides the driving-time title.
                    drivingLegTextLiveData.postValue(null)
                })
        }
    }

    private fun showTimeToSite(data: WbcSessionSiteData) {
        // Inside both the site radius and the order radius the time is hidden; otherwise the
        // cached directions' driving text is shown, or null when none are cached.
        if (data.selectedSite.userWithinRadius && data.selectedSite.userWithinOrderRadius) {
            drivingLegTextLiveData.postValue(null)
            return
        }
        drivingLegTextLiveData.postValue(data.selectedSiteDirections?.getDrivingLegText())
    }

    /**
     * Adds a previously removed order line back to the order.
     */
    private fun addBackOrderLine(orderLineToAddBack: PelneRoLineRequest) {
        loadingLiveData.postValue(true)

        wbcDataDependencies.sessionOrderData?.run {
            currentOrder?.run {
                val order = toRequest()
                // The restored line is appended at the end and sent through updateOrder directly,
                // so the result does not get the favourite details that applyOrderUpdate copies
                // over.
                order.pelneRoLines = (order.pelneRoLines + orderLineToAddBack).toMutableList()
                updateOrder(
                    id,
                    PelneRoRequest.Wrapper(order),
                    { newOrder ->
                        loadingLiveData.postValue(false)
                        wbcDataDependencies.sessionOrderData?.currentOrder = newOrder
                        orderLiveData.postValue(newOrder)
                    },
                    { error ->
                        loadingLiveData.postValue(false)
                        sendEffect(OrderSummaryEffect.ShowErrorDialog(error))
                    }
                )
            }
        }
    }

    private fun updateCounterOnly(counterOnly: MediatorLiveData<Boolean>) {
        // With no site nothing is posted.
        val site = selectedSiteLiveData.value ?: return
        // Counter-only applies when the site has no pre-pay.
        counterOnly.postValue(!site.coffeePrePayEnabled)
    }

    /**
     * Sends the updated order and keeps the stored favourite details on the result.
     */
    private fun applyOrderUpdate(
        order: PelneRoResponse,
        orderUpdate: PelneRoRequest,
        onComplete: () -> Unit = {}
    ) {
        // On success the favourite id, name and flag of the session's stored order replace those
        // in the response; with no stored order they become null, null and false. The merged order
        // goes to the session and LiveData before onComplete runs.
        updateOrder(
            order.id, PelneRoRequest.Wrapper(orderUpdate),
            onSuccess = { newOrder ->
                loadingLiveData.postValue(false)
                val storedOrder =
                    wbcDataDependencies.sessionOrderData?.currentOrder
                val favouriteValue = storedOrder?.favouriteOrderId
                val isFavourite =
                    storedOrder?.isFavouriteOrder ?: false

                newOrder.copy(
                    favouriteOrderId = favouriteValue,
                    favouriteOrderName = storedOrder?.favouriteOrderName,
                    isFavouriteOrder = isFavourite,
                ).also {
                    wbcDataDependencies.sessionOrderData?.currentOrder = it
                    orderLiveData.postValue(it)
                    onComplete()
                }
            },
            onFailure = { error ->
                loadingLiveData.postValue(false)
                sendEffect(OrderSummaryEffect.ShowErrorDialog(error))
            }
        )
    }

    private fun updateOrder(
        orderId: String,
        request: PelneRoRequest.Wrapper,
        onSuccess: (PelneRoResponse) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Each emitted result is unwrapped to its order: success calls onSuccess with it and
        // failure calls onFailure with the throwable.
        viewModelScope.launch {
            wbcRepository.updatePelneRo(orderId, request)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    result.map { it.order }.fold(onSuccess, onFailure)
                }
        }
    }

    /**
     * Loads the pay-in-car payment methods when both the user and the current site have pre-pay enabled.
     */
    private fun updatePaymentMethods() {
        // Returns without loading when there is no selected site or site list; the pre-pay check
        // matches the site by id in that list, as hasAnyPaymentPermitted does.
        val site = wbcDataDependencies.sessionSiteData?.selectedSite ?: return
        val sites = wbcDataDependencies.sessionUserData?.melbeDex ?: return
        val userHasPrePay = user.features?.prePay ?: false
        val sitePrePayEnabled = sites.firstOrNull { it.id == site.id }?.coffeePrePayEnabled ?: false
        if (userHasPrePay && sitePrePayEnabled) {
            viewModelScope.launch {
                // Only successful loads are posted, so a failure leaves the previous list and
                // awaitingPaymentSelection unchanged.
                fenbeNexRepository.getPaymentMethods()
                    .withDefLoadingHandler()
                    .withDefExceptionHandler()
                    .collect { result ->
                        result.onSuccess { paymentMethodsLiveData.postValue(it.paymentMethods) }
                    }
            }
        }
    }

    /**
     * Reloads the sites near the current location.
     *
     * @param onComplete Callback once the sites have been loaded.
     */
    private fun updateWbcSitesData(onComplete: (() -> Unit)? = null) {
        // Without a location the LocationProvider fallback coordinates are used.
        val currentLocation = locationProvider.currentLocation?.let { LatLng(it.latitude, it.longitude) }
            ?: LocationProvider.FALLBACK_LATLNG

        loadingLiveData.postValue(true)

        viewModelScope.launch {
            wbcRepository.getMelbeDex(currentLocation)
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect { result ->
                    result.onSuccess { sitesLiveData.value = it.sites }
                    // Runs after the result is handled, so a successful load has already replaced
                    // sitesLiveData through a synchronous value set.
                    onComplete?.invoke()
                }
        }
    }

    /**
     * showFlow is copied into prePayEnabled only when the provisioning URL arrives; a missing URL
     * is sent as an empty string.
     */
    private fun handleAddPaymentMethod(showFlow: Boolean) {
        loadingLiveData.postValue(true)

        viewModelScope.launch {
            paymentCardsRepository.getOpenLoopProvisioningUrl()
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    result.onSuccess { provisioning ->
                        prePayEnabled = showFlow
                        sendEffect(OrderSummaryEffect.GoToAddOpenLoopActivity(provisioning.url ?: ""))
                    }
                }
        }
    }

    private fun cancelOrder() {
        analytics.logEvent(OrderSummaryCancelEvent)
        // Only an order whose line list exists and is empty closes directly; a null line list does
        // not count as empty and shows the confirm dialog.
        if (wbcDataDependencies.sessionOrderData?.currentOrder?.pelneRoLines?.isEmpty() == true) {
            wbcDataDependencies.clearSessionOrderData()
            sendEffect(OrderSummaryEffect.NavigateBack)
        } else {
            // Confirming clears the session and closes the screen; denying only logs the event.
            val dialog = DialogModel.Basic(
                title = resource(StringIds.cancelOrderDialogTitle),
                message = resource(StringIds.cancelOrderDialogMessage),
                positiveButton = DialogModel.ButtonSpec(resource(StringIds.cancelOrderDialogConfirm)) {
                    analytics.logEvent(OrderSummaryCancelConfirmEvent)
                    wbcDataDependencies.clearSessionOrderData()
                    sendEffect(OrderSummaryEffect.NavigateBack)
                    true
                },
                negativeButton = DialogModel.ButtonSpec(resource(StringIds.cancelOrderDialogDeny)) {
                    analytics.logEvent(OrderSummaryCancelDenyEvent)
                    true
                },
                style = DialogModel.DialogStyle.Red
            )
            sendEffect(OrderSummaryEffect.ShowDialog(dialog))
        }
    }

    /**
     * Selects a default payment method from the available cards.
     */
    private fun choosePaymentMethod(
        paymentMethods: List<PaymentMethod>,
        permittedPaymentIds: List<String>
    ) {
        // A remembered id is dropped, and cleared from storage, when that card is absent,
        // unprovisioned or not permitted.
        var lastUsedPaymentId = dataManager.getPreviouslySelectedPaymentId()

        if (lastUsedPaymentId != null) {
            val lastUsedPayment = paymentMethods.firstOrNull { it.bpmeId == lastUsedPaymentId }
            if (lastUsedPayment == null || !lastUsedPayment.isProvisioned() ||
                !permittedPaymentIds.contains(lastUsedPayment.bpmeId)
            ) {
                dataManager.clearPreviouslySelectedPaymentId()
                lastUsedPaymentId = null
            }
        }

        // The preferred card is searched in PaymentMethod's natural sort order.
        val preferredPayment = findPreferredPaymentMethod(
            paymentMethods.sorted(),
            permittedPaymentIds
        )

        // First permitted, provisioned card of the ZENTADOR type, used when no preferred card
        // exists.
        val fuelPayment = paymentMethods.firstOrNull {
            it.cardType == PaymentMethodInterface.CardType.ZENTADOR &&
                    it.isProvisioned() &&
                    permittedPaymentIds.contains(it.bpmeId)
        }

        // If pre-pay was chosen before and no valid remembered id remains, the selection is
        // cleared; in every other case the preferred card, else fuelPayment, is posted, and
        // nothing is posted when neither exists.
        if (dataManager.isWbcPrepayPreviouslySelected()) {
            when {
                lastUsedPaymentId == null -> selectedPaymentMethodLiveData.postValue(null)

                else -> {
                    val target = preferredPayment ?: fuelPayment
                    if (target != null) {
                        selectedPaymentMethodLiveData.postValue(target)
                    }
                }
            }
        } else {
            val target = preferredPayment ?: fuelPayment
            if (target != null) {
                selectedPaymentMethodLiveData.postValue(target)
            }
        }
    }

    /**
     * Returns whether pre-pay is enabled for both the user and the current site.
     */
    private fun hasAnyPaymentPermitted(): Boolean {
        // A selected site missing from the session site list, a missing list, or a user with no
        // features all give false.
        val site = wbcDataDependencies.sessionSiteData?.selectedSite ?: return false
        val sites = wbcDataDependencies.sessionUserData?.melbeDex ?: return false
        val userHasPrePay = user.features?.prePay ?: false
        val sitePrePayEnabled = sites.firstOrNull { it.id == site.id }?.coffeePrePayEnabled ?: false
        return userHasPrePay && sitePrePayEnabled
    }

    companion object
}
