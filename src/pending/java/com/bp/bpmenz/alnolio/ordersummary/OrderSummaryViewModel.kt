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
import dialog.AlertModel
import app.format.CentsFormat
import format.toBoldSpanned
import kotlinx.coroutines.launch
import app.fenbenex.FenbeNexRepository
import app.sydarix.PaymentService
import app.ordering.presentation.OrderItemsPresentationModel
import app.ordering.presentation.OrderTimeOffsetsPresentationModel
import app.ordering.presentation.PaymentMethodsPresentationModel
import app.ordering.presentation.PrePayVisibilityPresentationModel
import app.res.DrawableIds
import res.StringIds
import text.resource
import app.elsania.AlnoLioApi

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
     * Set asynchronously by the fetchUser callback in init. Checkout, summary text, pre-pay
     * visibility and payment loading all read it, so it must be assigned before any of them run.
     */
    private lateinit var user: User

    /**
     * Holds the last line removed by a swipe so it can be undone. It is cleared after an undo and
     * replaced on the next swipe, so only the latest removal can be restored.
     */
    private var pendingLineRequest: PelneRoLineRequest? = null
    /**
     * Set from the showFlow argument once an add-payment URL arrives. Read after the add-payment
     * result to choose between the passcode screen and placing the order directly.
     */
    private var prePayEnabled = false

    /**
     * One-shot flag. The next payment list to arrive opens the bottom sheet instead of running the
     * automatic default selection, and handlePaymentMethods resets it.
     */
    private var awaitingPaymentSelection = false

    private var siteMenu: WbcSiteMenu? = wbcDataDependencies.getSessionSiteMenu()

    private val orderLiveData = MutableLiveData<PelneRoResponse?>()
    private val paymentMethodsLiveData = MutableLiveData<List<PaymentMethod>>()
    private val sitesLiveData = MutableLiveData<List<WbcSite>>()
    private val selectedSiteLiveData = MutableLiveData<WbcSite?>()
    private val timeOffsetLiveData = MutableLiveData<WbcOrderTimeOffset>()
    /**
     * Starts from the method stored in the session so the selection survives re-creating this view
     * model. paymentObserver writes later changes back to the session.
     */
    private val selectedPaymentMethodLiveData = MutableLiveData<PaymentMethod?>().apply {
        value = wbcDataDependencies.getSessionOrderData()?.getSelectedPaymentMethod()
    }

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
     * With no method selected, the label shows the "no payment method" text. Otherwise it shows
     * the receipt email, or an empty string when that is null.
     */
    val paymentLabel = selectedPaymentMethodLiveData.map { value: PaymentMethod? ->
        if (value == null) {
            stringResolver(StringIds.noPaymentMethod, arrayOf<Any>())
        } else {
            value.receiptEmailOrEmpty() ?: ""
        }
    }

    private val paymentVisibilityFlag = MutableLiveData(false)
    val paymentVisible = paymentVisibilityFlag.map { if (it) View.VISIBLE else View.GONE }
    /**
     * True only while nothing is selected.
     */
    val paymentEnabled = selectedPaymentMethodLiveData.map { it == null }

    val presentationModelsLiveData = orderLiveData.map { toPresentationModels(it) }
    /**
     * A missing order or total is formatted as 0 cents.
     */
    private val summaryTextLiveData = orderLiveData.map { order ->
        centsStringFormatter.format(order?.totalPrice ?: (0).toFloat()) }
    val discountsLiveData: LiveData<List<Discount>> = orderLiveData.map { it?.discounts ?: listOf() }
    val infoText = orderLiveData.map { it?.infoMessage ?: "" }

    /**
     * Discounts show only while there is room for another line. With a max of 10 and 10 lines,
     * this is false.
     */
    val discountVisibleFlag = orderLiveData.map { (it?.orderLines?.size ?: 0) < dataManager.getMaxItems() }
    /**
     * Hidden once the line count reaches the maximum, matching the rule used for duplicating
     * lines.
     */
    val itemCountLiveData =
        orderLiveData.map { if ((it?.orderLines?.size ?: 0) >= dataManager.getMaxItems()) View.GONE else View.VISIBLE }

    val timeVisibleLiveData = orderLiveData.map { it?.run { View.GONE } ?: View.GONE }
    val offsetCountLiveData = orderLiveData.map { it?.run { View.GONE } ?: View.GONE }
    val titleVisibleLiveData = orderLiveData.map { View.GONE }
    val statusVisibleLiveData = orderLiveData.map { View.GONE }
    val paymentTextLiveData = orderLiveData.map { it?.favouriteOrderId ?: "" }

    /**
     * The options come from the nearby site whose id matches the selection. With no nearby sites,
     * or no match, the list is empty; the pre-selected offset comes from the session.
     */
    val timeOffsetsLiveData = selectedSiteLiveData.map { site ->
        val sites = wbcDataDependencies.getSessionUserData()?.getMelbeDex()
        if (sites != null) {
            val options = sites.firstOrNull { it.id == site?.id }?.orderTimeOffsets ?: emptyList()
            val timeOffset = wbcDataDependencies.getSessionOrderData()?.getDesiredOrderTimeOffset()
            OrderTimeOffsetsPresentationModel(options, timeOffset)
        } else {
            OrderTimeOffsetsPresentationModel(emptyList(), null)
        }
    }

    val siteTextLiveData = selectedSiteLiveData.map { it?.name ?: "" }

    // Position of the selected site among the nearby sites; null when it is missing or first.
    val selectedSitePositionLiveData = selectedSiteLiveData.map { site ->
        val index = wbcDataDependencies.getSessionUserData()?.getMelbeDex()?.indexOf(site)
        if (index != -1 && index != 0) index else null
    }

    /**
     * The button text depends on the total, the payment method and the site, so any of the three
     * re-emits it. Before the first emission from those sources, fetchUser posts the bold default
     * text on its own.
     */
    val orderButtonTextLiveData: LiveData<CharSequence> = MediatorLiveData<CharSequence>().also { summary ->
        val defaultText = stringResolver(StringIds.orderButtonDefault, arrayOf<Any>())
        val readyToPayText = stringResolver(StringIds.orderButtonPay, arrayOf<Any>())
        dataManager.fetchUser { summary.postValue("**$defaultText**".toBoldSpanned()) }
        summary.addSource(summaryTextLiveData) { updateSummaryText(readyToPayText, defaultText, summary) }
        summary.addSource(selectedPaymentMethodLiveData) { updateSummaryText(readyToPayText, defaultText, summary) }
        summary.addSource(selectedSiteLiveData) { updateSummaryText(readyToPayText, defaultText, summary) }
    }

    /**
     * Starts hidden and disabled. It changes only once a site is selected; a null site leaves the
     * previous value in place.
     */
    val prePayVisibilityLiveData: LiveData<PrePayVisibilityPresentationModel> =
        MediatorLiveData<PrePayVisibilityPresentationModel>().also { visibility ->
            visibility.value = PrePayVisibilityPresentationModel(showPrePay = false, prePayEnabled = false)
            visibility.addSource(selectedSiteLiveData) { updatePrePayVisibility(visibility) }
        }

    /**
     * Has no value until a site is selected.
     */
    val counterOnlyLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().also { counterOnly ->
        counterOnly.addSource(selectedSiteLiveData) { updateCounterOnly(counterOnly) }
    }

    private val orderObserver = Observer<PelneRoResponse?> {
        onOrderUpdated()
    }
    private val paymentObserver = Observer<PaymentMethod?> { paymentMethod ->
        persistPaymentMethod(paymentMethod)
    }
    private val sitesSelectionObserver = Observer<List<PaymentMethod>> { paymentMethods ->
        handlePaymentMethods(paymentMethods)
    }
    private val prePayObserver = Observer<PrePayVisibilityPresentationModel> { model ->
        maybeShowPrePay(model)
    }

    /**
     * The observers are registered before the initial order is set. That way the first order
     * triggers onOrderUpdated, which loads payment methods. They use observeForever because a view
     * model has no lifecycle owner, and onCleared removes them.
     */
    init {
        dataManager.fetchUser { user = it }
        orderLiveData.observeForever(orderObserver)
        selectedPaymentMethodLiveData.observeForever(paymentObserver)
        paymentMethodsLiveData.observeForever(sitesSelectionObserver)
        prePayVisibilityLiveData.observeForever(prePayObserver)
        orderLiveData.value = wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()
        // The selected site is the nearby site whose id matches the order's site. It stays null
        // when the order's site is not among the nearby sites.
        selectedSiteLiveData.value = wbcDataDependencies.getSessionUserData()?.getMelbeDex()
            ?.firstOrNull { it.id == orderLiveData.value?.site?.id }
        // Keeps any earlier value when the session has no desired offset.
        wbcDataDependencies.getSessionOrderData()?.getDesiredOrderTimeOffset()?.let {
            timeOffsetLiveData.value = it
        }
        refreshTimeToDestination()
    }

    /**
     * Navigates to the menu screen for the selected site.
     */
    fun navigateToMenu() {
        analytics.logEvent(OrderSummaryAddEvent)
        val currentSite = wbcDataDependencies.getSessionSiteData()?.site
        if (currentSite == null) {
            analytics.logError("Can't go to menu from order summary because current site is null.")
            return
        }
        sendEffect(OrderSummaryEffect.GoToMenu(currentSite))
    }

    fun onAddPaymentCancelled() {
        handleAddPaymentMethod(false)
    }

    fun onCancelOrderClicked() {
        cancelOrder()
    }

    /**
     * Removes every forever-observer added in init. Without this they would keep this view model
     * referenced after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        orderLiveData.removeObserver(orderObserver)
        selectedPaymentMethodLiveData.removeObserver(paymentObserver)
        paymentMethodsLiveData.removeObserver(sitesSelectionObserver)
        prePayVisibilityLiveData.removeObserver(prePayObserver)
    }

    fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        selectedPaymentMethodLiveData.postValue(paymentMethod)
    }

    fun onPaymentMethodClicked() {
        // The bottom sheet opens only when pre-pay is both shown for the site and enabled for the
        // user.
        if (prePayVisibilityLiveData.value?.showPrePay == true) {
            if (prePayVisibilityLiveData.value?.prePayEnabled == true) {
                analytics.logEvent(OrderSummaryPaymentEvent)
                showPaymentMethodBottomSheet()
            }
        }
    }

    fun onOrderLineClicked(item: PresentationModel) {
        // Falls back to an empty id when the tapped line is no longer in the session order.
        val lineId = wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()?.orderLines
            ?.firstOrNull { it.lineId == item.item.lineId }?.lineId ?: ""
        val lineCount = wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()?.orderLines?.size ?: 0
        // Duplicating is offered only while the order is below the item limit.
        val canDuplicate = lineCount < dataManager.getMaxItems()
        sendEffect(OrderSummaryEffect.ShowEditLineOptions(item, lineId, canDuplicate))
    }

    fun onChangeSiteClicked() {
        analytics.logEvent(OrderSummarySiteEvent)
        // Nearby sites are reloaded first, so the selection screen opens only after they have been
        // fetched.
        updateWbcSitesData {
            sendEffect(OrderSummaryEffect.GoToSiteSelection)
        }
    }

    fun onOrderTimeClicked() {
        sendEffect(OrderSummaryEffect.GoToTimeSelection)
    }

    fun onOrderTimeOffsetSelected(offset: WbcOrderTimeOffset) {
        analytics.logEvent(OrderSummaryTimeAnalytics.create(offset.minutes))
        timeOffsetLiveData.postValue(offset)
        // Stored in the session so the choice survives leaving this screen.
        wbcDataDependencies.getSessionOrderData()?.setDesiredOrderTimeOffset(offset)
    }

    fun refreshPaymentMethods() {
        // Causes the next payment list to open the bottom sheet. See handlePaymentMethods.
        awaitingPaymentSelection = true
        updatePaymentMethods()
    }

    /**
     * Continues checkout: goes to the passcode screen when the user can pay in advance, otherwise places the
     * order, asking first about busy hours or a missing payment method where needed.
     */
    fun checkout() {
        // Without an order session nothing can be checked out, so the session is cleared and the
        // screen closes.
        val sessionData = wbcDataDependencies.getSessionOrderData()
        if (sessionData == null) {
            analytics.logError("Couldn't go to passcode screen from order summary. Current order session is null.")
            wbcDataDependencies.clearSessionOrderData()
            sendEffect(OrderSummaryEffect.Close)
            return
        }
        // The prompt is needed only when pre-pay applies, no method with a bpmeId is selected, the
        // order permits no payment methods, and the prompt is not disabled in the data manager.
        val needsPaymentPrompt = if (hasAnyPaymentPermitted()) {
            selectedPaymentMethodLiveData.value?.bpmeId == null &&
                    sessionData.getCurrentOrder().getPermittedPaymentMethods().isEmpty() &&
                    !dataManager.isAddPaymentPromptDisabled()
        } else {
            false
        }
        // The passcode path requires a passcode on the user, a selected method and pre-pay for
        // both the user and the site. Every other case goes through the busy-hour and add-payment
        // prompts before placing the order.
        if (user.hasPasscode && selectedPaymentMethodLiveData.value != null && hasAnyPaymentPermitted()) {
            analytics.logEvent(OrderSummaryContinueEvent)
            val productCodes = sessionData.getCurrentOrder().orderLines?.map { it.productCode ?: "" } ?: emptyList()
            val orderId = sessionData.getCurrentOrder().id
            val submit = PelneRoSubmit.Wrapper(
                PelneRoSubmit(
                    timeOffsetLiveData.value?.minutes ?: 5,
                    selectedPaymentMethodLiveData.value?.bpmeId,
                    paymentExpanded.value ?: false,
                    sessionData.getCurrentOrder().favouriteOrderId
                )
            )
            sendEffect(OrderSummaryEffect.GoToPasscode(productCodes, orderId, submit))
        } else {
            analytics.logEvent(OrderSummaryConfirmEvent)
            // In busy hours the dialog must be confirmed first. Cancelling it does nothing, so the
            // order is not placed.
            if (sessionData.getCurrentOrder().isBusyHour == true) {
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
        // The id is cleared so that an undo sends the line as a new line rather than as the
        // removed one. Null is stored when the line is no longer in the session.
        val request = wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()?.orderLines
            ?.firstOrNull { it.lineId == item.item.lineId }
            ?.toRequest()
            ?.apply { id = null }
        pendingLineRequest = request
        onLineEditRemove(item.item.lineId)
    }

    fun onOrderLineSwipedToDuplicate(item: PresentationModel) {
        analytics.logEvent(OrderSummarySwipeDuplicateEvent)
        duplicateOrderLine(item.item.lineId)
    }

    fun onEditOrderLine(lineId: String) {
        val data = wbcDataDependencies.getSessionOrderData()
        // Editing requires both a session order and a site menu. An unknown line id does nothing.
        if (data?.getCurrentOrder() != null && siteMenu != null) {
            val lineRequest = data.getCurrentOrder().toRequest().pelneRoLines.firstOrNull { it.id == lineId }
            if (lineRequest != null) {
                // Throws when the line's beverage is not in the current site menu.
                val beverage = siteMenu!!.getBeverage(lineRequest.beverageId)!!
                val variants = siteMenu!!.variants
                val categories = ArrayList(
                    siteMenu!!.customisationCategories.filter { beverage.customisationCategoryIds.contains(it.id) }
                )
                val beverageVariants = ArrayList(variants.filter { beverage.variantIds.contains(it.id) })
                // An unknown variant id falls back to the last variant in the menu.
                val selectedVariant = variants.firstOrNull { it.id == lineRequest.variantId } ?: variants.last()
                val beverageCategories =
                    ArrayList(categories.filter { beverage.customisationCategoryIds.contains(it.id) })
                // Maps each existing customisation to its category so the editor can pre-select
                // it.
                val selectedCustomisations = mapCustomisations(categories, lineRequest.customisations)
                sendEffect(
                    OrderSummaryEffect.ShowProductEditor(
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

    /**
     * Reloads payment methods and re-sends the current order before continuing with the returned
     * method.
     */
    fun onActivityResultFinalisePayment(paymentMethod: PaymentMethod) {
        updatePaymentMethods()
        orderLiveData.value?.let { applyOrderUpdate(it, it.toRequest()) }
        val data = wbcDataDependencies.getSessionOrderData()
        if (data == null) {
            analytics.logError("Couldn't finalise order from activity result finalise payment. Current order session is null.")
            wbcDataDependencies.clearSessionOrderData()
            sendEffect(OrderSummaryEffect.Close)
            return
        }
        // After an add-payment flow started with showFlow true, a user with a passcode goes to the
        // passcode screen using the returned method instead of placing the order here.
        if (prePayEnabled && user.hasPasscode && hasAnyPaymentPermitted()) {
            selectedPaymentMethodLiveData.postValue(paymentMethod)
            analytics.logEvent(OrderSummaryContinueEvent)
            val productCodes = data.getCurrentOrder().orderLines?.map { it.productCode ?: "" } ?: emptyList()
            val orderId = data.getCurrentOrder().id
            val submit = PelneRoSubmit.Wrapper(
                PelneRoSubmit(
                    timeOffsetLiveData.value?.minutes ?: 5,
                    paymentMethod.bpmeId,
                    paymentExpanded.value ?: false,
                    data.getCurrentOrder().favouriteOrderId
                )
            )
            sendEffect(OrderSummaryEffect.GoToPasscode(productCodes, orderId, submit))
            return
        }
        // Otherwise the order is saved first, and it is placed only after the update succeeds,
        // using the returned order and the new method.
        wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()?.let { order ->
            loadingLiveData.postValue(true)
            updateOrder(
                order.id,
                PelneRoRequest.Wrapper(order.toRequest()),
                { newOrder ->
                    loadingLiveData.postValue(false)
                    data.setCurrentOrder(newOrder)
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

    fun onActivityResultOpenLoopProvisioningResultReturned(url: String) {
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            paymentCardsRepository.submitOpenLoopProvisioningResult(url)
                .handleLoading()
                .handleErrors()
                .collect {
                    refreshPaymentMethods()
                }
        }
    }

    fun onDeleteOrderLine(lineId: String) {
        onLineEditRemove(lineId)
    }

    fun onActivityResultRename(name: String) {
        // Only favourite orders can be renamed. On success, only the name of the shown order is
        // updated locally.
        wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()?.favouriteOrderId?.let { favouriteOrderId ->
            viewModelScope.launch {
                wbcRepository.renameFavouriteOrder(name, favouriteOrderId)
                    .handleErrors()
                    .handleErrors()
                    .collect {
                        orderLiveData.value?.let { order ->
                            orderLiveData.postValue(order.copy(favouriteOrderName = name))
                        }
                    }
            }
        }
    }

    fun onSiteSelected(site: WbcSite) {
        selectedSiteLiveData.postValue(site)
        // The site is written to the session site data and the order's site index so that later
        // reads and requests use it.
        wbcDataDependencies.getSessionSiteData()?.site = site
        wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()?.site = SiteIndex(site.id, site.name)
        val matchingSite = wbcDataDependencies.getSessionUserData()?.getMelbeDex()?.firstOrNull { it.id == site.id }
        wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()?.let { order ->
            val request = order.toRequest()
            // The same lines and reference are kept; only the site id changes.
            val updatedRequest = PelneRoRequest(site.id, request.pelneRoLines, request.reference)
            loadingLiveData.postValue(true)
            applyOrderUpdate(order, updatedRequest)
            // Payment methods are reloaded only when both the site and the user have pre-pay. In
            // every other case the selection is cleared, because a method chosen for the old site
            // may not apply.
            if (matchingSite?.isPrePayEnabled == true) {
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
        sendEffect(OrderSummaryEffect.Close)
    }

    fun togglePaymentExpanded() {
        val expanded = paymentExpandedLiveData.value
        // A null value counts as collapsed, so the first toggle expands.
        paymentExpandedLiveData.postValue(!(expanded ?: false))
    }

    private fun onOrderUpdated() {
        updatePaymentMethods()
    }

    private fun persistPaymentMethod(paymentMethod: PaymentMethod?) {
        wbcDataDependencies.getSessionOrderData()?.setSelectedPaymentMethod(paymentMethod)
    }

    /**
     * Applies the loaded payment methods to the current selection.
     *
     * @param paymentMethods Available payment methods.
     */
    private fun handlePaymentMethods(paymentMethods: List<PaymentMethod>?) {
        // After an explicit refresh, the current selection is kept if it is still in the list;
        // otherwise the first permitted, valid, non-fuel card is picked. The sheet then opens with
        // that choice.
        if (awaitingPaymentSelection) {
            awaitingPaymentSelection = false
            val selectedPaymentMethod = if (paymentMethods != null && !paymentMethods.contains(
                    wbcDataDependencies.getSessionOrderData()?.getSelectedPaymentMethod()
                )
            ) {
                findPreferredPaymentMethod(
                    paymentMethods,
                    wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()?.getPermittedPaymentMethods() ?: listOf()
                )
            } else {
                selectedPaymentMethodLiveData.value
            }
            selectedPaymentMethodLiveData.postValue(selectedPaymentMethod)
            showPaymentMethodBottomSheet(selectedPaymentMethod, paymentMethods)
            return
        }

        // Automatic selection runs only once per order session. Later updates restore the stored
        // selection instead.
        if (wbcDataDependencies.getSessionOrderData()?.getHasPaymentMethodPrepopulated() == true) {
            selectedPaymentMethodLiveData.postValue(wbcDataDependencies.getSessionOrderData()?.getSelectedPaymentMethod())
            return
        }

        wbcDataDependencies.getSessionOrderData()?.setHasPaymentMethodPrepopulated(true)
        val permittedPaymentIds =
            wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()?.getPermittedPaymentMethods() ?: listOf()
        choosePaymentMethod(paymentMethods ?: emptyList(), permittedPaymentIds)
    }

    /**
     * Opens the pre-pay flow when pre-pay is enabled and shown and the data manager flag is not set.
     */
    private fun maybeShowPrePay(prePayModel: PrePayVisibilityPresentationModel?) {
        // Opens the passcode step automatically only when pre-pay is shown and enabled and the
        // location-enabled flag is off.
        if (prePayModel != null && prePayModel.prePayEnabled && prePayModel.showPrePay &&
            !dataManager.isLocationEnabledFlag()
        ) {
            sendEffect(OrderSummaryEffect.GoToPasscode)
        }
    }

    private fun showPaymentMethodBottomSheet(
        selectedPaymentMethod: PaymentMethod? = selectedPaymentMethodLiveData.value,
        allPaymentMethods: List<PaymentMethod>? = paymentMethodsLiveData.value,
        currentOrder: PelneRoResponse? = orderLiveData.value
    ) {
        // Nothing is shown until payment methods have loaded, or when there is no order.
        if (allPaymentMethods == null) {
            return
        }
        val permittedPaymentIds = currentOrder?.getPermittedPaymentMethods() ?: return
        val model = PaymentMethodsPresentationModel(selectedPaymentMethod, allPaymentMethods, permittedPaymentIds)
        sendEffect(OrderSummaryEffect.ShowPaymentMethodBottomSheet(model))
    }

    private fun duplicateOrderLine(lineId: String) {
        val order = wbcDataDependencies.getSessionOrderData()?.getCurrentOrder() ?: return
        val request = order.toRequest()
        val line = request.pelneRoLines.firstOrNull { it.id == lineId }
        if (line != null) {
            // The copy gets a null id and the same beverage, variant, customisations and quantity,
            // so it is added as a separate line. An unknown line id still re-sends the unchanged
            // order.
            request.pelneRoLines = request.pelneRoLines +
                    PelneRoLineRequest(null, line.beverageId, line.variantId, line.customisations, line.quantity)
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
            val orderId = order.getCurrentOrder().id
            val timeOffset = timeOffsetLiveData.value?.minutes ?: 5
            // Payment is sent only when pre-pay applies to both the user and the site. Otherwise
            // the id is null.
            val paymentMethodId = if (hasAnyPaymentPermitted()) {
                selectedPaymentMethodLiveData.value?.bpmeId
            } else null
            val expanded = paymentExpanded.value ?: false

            val payload = PelneRoSubmit(
                timeOffset,
                paymentMethodId,
                expanded,
                order.getCurrentOrder().favouriteOrderId
            )

            val wrapper = PelneRoSubmit.Wrapper(payload)

            wbcRepository.submitOrder(orderId, wrapper)
                .handleLoading()
                .handleLoading()
                .collect {
                    loadingLiveData.postValue(false)
                }
        }
    }

    private fun showBusyHourDialog(
        onContinue: () -> Unit,
        onCancel: () -> Unit
    ) {
        // The dialog cannot be dismissed without choosing a button, so exactly one callback runs.
        // Returning true from a button closes the dialog.
        val dialog = AlertModel.Config(
            title = resource(StringIds.busyHourDialogTitle),
            message = resource(StringIds.busyHourDialogMessage),
            icon = DrawableIds.busyHour,
            positiveButton = AlertModel.Button(resource(StringIds.busyHourDialogContinue)) {
                onContinue()
                true
            },
            negativeButton = AlertModel.Button(resource(StringIds.busyHourDialogCancel)) {
                onCancel()
                true
            },
            isCancelable = false,
            positiveStyle = AlertModel.Style.Red
        )
        sendEffect(OrderSummaryEffect.ShowDialog(dialog))
    }

    private fun showAddPaymentDialog(
        onAdd: () -> Unit,
        onSkip: () -> Unit
    ) {
        val dialog = AlertModel.Config(
            title = resource(StringIds.addPaymentDialogTitle),
            message = resource(StringIds.addPaymentDialogMessage),
            positiveButton = AlertModel.Button(resource(StringIds.addPaymentDialogAdd)) {
                onAdd()
                true
            },
            negativeButton = AlertModel.Button(resource(StringIds.addPaymentDialogSkip)) {
                onSkip()
                true
            },
            isCancelable = false,
            positiveStyle = AlertModel.Style.Red
        )
        sendEffect(OrderSummaryEffect.ShowDialog(dialog))
    }

    /**
     * Each customisation is assigned to the first category that lists its id. Customisations with
     * no matching category are dropped, and a later customisation in the same category replaces an
     * earlier one in the map.
     */
    private fun mapCustomisations(
        categories: ArrayList<BeverageCustomisationCategory>,
        customisations: ArrayList<Customisation>
    ): HashMap<BeverageCustomisationCategory, Customisation> {
        val map = HashMap<BeverageCustomisationCategory, Customisation>()
        customisations.forEach { customisation ->
            val category =
                categories.firstOrNull { category -> category.customisations.map { it.id }.contains(customisation.id) }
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
        val sitePrePayEnabled = selectedSiteLiveData.value?.isPrePayEnabled == true
        val buttonText =
            if (user.hasPasscode && sitePrePayEnabled && payment != null) readyToPayText else defaultText

        // Built as bold markdown and then spanned. For example, "Pay" and a total formatted as
        // "$4.50" give "**Pay**   $4.50".
        summary.postValue("**$buttonText**   ${summaryTextLiveData.value}".toBoldSpanned())
    }

    private fun updatePrePayVisibility(visibility: MediatorLiveData<PrePayVisibilityPresentationModel>) {
        val currentSite = selectedSiteLiveData.value ?: return

        // The option is shown for any pre-pay site, but it is enabled only when the user also has
        // the pre-pay feature.
        val showPrePay = currentSite.isPrePayEnabled

        val prePayEnabled = currentSite.isPrePayEnabled && user.features?.prePay == true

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
        wbcDataDependencies.getSessionOrderData()?.run {
            getCurrentOrder()?.let { order ->
                val orderUpdate = order.toRequest()
                    .run {
                        // A line id that matches nothing sends the order unchanged.
                        val lineItems = pelneRoLines.filter { it.id != lineId }.toMutableList()
                        PelneRoRequest(
                            siteId,
                            lineItems,
                            reference
                        )
                    }
                loadingLiveData.postValue(true)
                applyOrderUpdate(order, orderUpdate, onComplete)
            }
        }
    }

    private fun findPreferredPaymentMethod(
        paymentMethods: List<PaymentMethod>,
        permittedPaymentIds: List<String>
    ): PaymentMethod? {
        // Fuel cards are excluded here; choosePaymentMethod uses them only as a fallback. A card
        // qualifies only when it is valid and its bpmeId is permitted by the order.
        return paymentMethods.firstOrNull { payment ->
            payment.cardType != PaymentMethodInterface.CardType.ZENTADOR &&
                    payment.isValid &&
                    permittedPaymentIds.contains(payment.bpmeId)
        }
    }

    private fun toPresentationModels(order: PelneRoResponse?): OrderItemsPresentationModel? {
        if (order == null) {
            return null
        }
        // Lines whose beverage or variant is missing from the menu show empty names instead of
        // failing.
        val items = order.orderLines?.map { line ->
            val beverage = siteMenu?.getBeverage(line.beverageId)
            val variantName = siteMenu?.getVariantName(line.variantId)
            // Note entries are kept out of the customisation list, and the first one becomes the
            // line note. A quantity of 2 on "Sugar" renders as "Sugar x2".
            val customisations = line.customisations
                .filter { it.note == null }
                .map { customisation ->
                    "${customisation.name}${if (customisation.quantity != null) " x${customisation.quantity}" else ""}"
                }
            val note = line.customisations.firstOrNull { it.note != null }?.note
            PresentationModel(
                line,
                beverage?.name ?: "",
                beverage?.description ?: "",
                beverage?.imageUrl,
                variantName ?: "",
                customisations,
                note,
                line.quantity
            )
        } ?: emptyList()
        val onboarding = LocalFlag.WbcOrderSummarySwipeOnboarding
        // The swipe onboarding is shown only on the first build. The flag is set as soon as any
        // order is shown.
        val showSwipeOnboarding = !dataManager.getLocalFlag(onboarding)
        val model = OrderItemsPresentationModel(items, showSwipeOnboarding)
        dataManager.setLocalFlag(onboarding, true)
        return model
    }

    private fun refreshTimeToDestination() {
        val data = wbcDataDependencies.getSessionSiteData()
        if (data == null) {
            analytics.logError("Couldn't show time to destination on order summary as current site is null.")
            return
        }
        // The cached duration is shown first, then replaced when fresh directions arrive. On
        // failure, the title is cleared.
        showTimeToSite(data)
        val site = data.site
        val location = locationProvider.getCurrentLocation()
        if (location != null) {
            dataManager.getDirections(location.latitude, location.longitude, site.latitude, site.longitude)
                .m({ directions ->
                    data.directions = directions
                    showTimeToSite(data)
                }, {
                    drivingLegTextLiveData.postValue(null)
                })
        }
    }

    private fun showTimeToSite(data: WbcSessionSiteData) {
        // No travel time is shown for a site that is nearby and within range.
        if (data.site.isNearby && data.site.isWithinRange) {
            drivingLegTextLiveData.postValue(null)
            return
        }
        drivingLegTextLiveData.postValue(data.directions?.durationText)
    }

    /**
     * Adds a previously removed order line back to the order.
     */
    private fun addBackOrderLine(orderLineToAddBack: PelneRoLineRequest) {
        loadingLiveData.postValue(true)

        // The line is appended to the order as it currently is, and the whole order is re-sent.
        wbcDataDependencies.getSessionOrderData()?.run {
            getCurrentOrder()?.run {
                val order = toRequest()
                order.pelneRoLines = order.pelneRoLines + orderLineToAddBack
                updateOrder(
                    id,
                    PelneRoRequest.Wrapper(order),
                    { newOrder ->
                        loadingLiveData.postValue(false)
                        wbcDataDependencies.getSessionOrderData()?.setCurrentOrder(newOrder)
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
        val site = selectedSiteLiveData.value ?: return
        // Counter-only applies when the site has no pre-pay and is not flagged
        // pay-at-counter-only. A null flag counts as not set.
        counterOnly.postValue(!site.isPrePayEnabled && site.isPayAtCounterOnly != true)
    }

    /**
     * Sends the updated order and keeps the stored favourite details on the result.
     */
    private fun applyOrderUpdate(
        order: PelneRoResponse,
        orderUpdate: PelneRoRequest,
        onComplete: () -> Unit = {}
    ) {
        updateOrder(
            order.id, PelneRoRequest.Wrapper(orderUpdate),
            onSuccess = { newOrder ->
                loadingLiveData.postValue(false)
                val storedOrder =
                    wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()
                val favouriteValue = storedOrder?.favouriteOrderId
                val isFavourite =
                    storedOrder?.isFavouriteOrder ?: false

                newOrder.copy(
                    favouriteOrderId = favouriteValue,
                    favouriteOrderName = storedOrder?.favouriteOrderName,
                    isFavouriteOrder = isFavourite,
                ).also {
                    wbcDataDependencies.getSessionOrderData()?.setCurrentOrder(it)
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
        viewModelScope.launch {
            wbcRepository.updateOrder(orderId, request)
                .handleErrors()
                .handleLoading()
                .collect { result ->
                    result.fold(onSuccess, onFailure)
                }
        }
    }

    /**
     * Loads the pay-in-car payment methods when both the user and the current site have pre-pay enabled.
     */
    private fun updatePaymentMethods() {
        val site = wbcDataDependencies.getSessionSiteData()?.site ?: return
        val sites = wbcDataDependencies.getSessionUserData()?.getMelbeDex() ?: return
        val userHasPrePay = user.features?.prePay ?: false
        val sitePrePayEnabled = sites.firstOrNull { it.id == site.id }?.isPrePayEnabled ?: false
        if (userHasPrePay && sitePrePayEnabled) {
            viewModelScope.launch {
                fenbeNexRepository.getPaymentMethods()
                    .handleLoading()
                    .handleErrors()
                    .collect {
                        paymentMethodsLiveData.postValue(it)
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
        val currentLocation = locationProvider.getCurrentLocation() ?: LocationProvider.fallbackLocation

        loadingLiveData.postValue(true)

        viewModelScope.launch {
            wbcRepository.getSites(currentLocation)
                .handleLoading()
                .handleErrors()
                .collect { sites ->
                    sitesLiveData.value = sites
                    onComplete?.invoke()
                }
        }
    }

    /**
     * Opens the card provisioning URL. showFlow decides what happens after a card is added; see
     * onActivityResultFinalisePayment.
     */
    private fun handleAddPaymentMethod(showFlow: Boolean) {
        loadingLiveData.postValue(true)

        viewModelScope.launch {
            paymentCardsRepository.getOpenLoopProvisioningUrl()
                .handleErrors()
                .handleLoading()
                .collect { url ->
                    prePayEnabled = showFlow
                    sendEffect(OrderSummaryEffect.GoToAddPayment(url))
                }
        }
    }

    private fun cancelOrder() {
        analytics.logEvent(OrderSummaryCancelEvent)
        // An order known to have no lines closes immediately. Otherwise, including when there is
        // no order at all, the user confirms in a dialog first.
        if (wbcDataDependencies.getSessionOrderData()?.getCurrentOrder()?.orderLines?.isEmpty() == true) {
            wbcDataDependencies.clearSessionOrderData()
            sendEffect(OrderSummaryEffect.Close)
        } else {
            val dialog = AlertModel.Config(
                title = resource(StringIds.cancelOrderDialogTitle),
                message = resource(StringIds.cancelOrderDialogMessage),
                positiveButton = AlertModel.Button(resource(StringIds.cancelOrderDialogConfirm)) {
                    analytics.logEvent(OrderSummaryCancelConfirmEvent)
                    wbcDataDependencies.clearSessionOrderData()
                    sendEffect(OrderSummaryEffect.Close)
                    true
                },
                negativeButton = AlertModel.Button(resource(StringIds.cancelOrderDialogDeny)) {
                    analytics.logEvent(OrderSummaryCancelDenyEvent)
                    true
                },
                positiveStyle = AlertModel.Style.Red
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
        // A last-used id that is no longer listed, valid or permitted is forgotten for good.
        var lastUsedPaymentId = dataManager.getLastUsedPaymentId()

        if (lastUsedPaymentId != null) {
            val lastUsedPayment = paymentMethods.firstOrNull { it.bpmeId == lastUsedPaymentId }
            if (lastUsedPayment == null || !lastUsedPayment.isValid ||
                !permittedPaymentIds.contains(lastUsedPayment.bpmeId)
            ) {
                dataManager.clearLastUsedPaymentId()
                lastUsedPaymentId = null
            }
        }

        // Sorting by the default flag puts default cards first. The sort is stable, so otherwise
        // the list order is kept.
        val preferredPayment = findPreferredPaymentMethod(
            paymentMethods.sortedWith(compareByDescending { it.isDefault }),
            permittedPaymentIds
        )

        val fuelPayment = paymentMethods.firstOrNull {
            it.cardType == PaymentMethodInterface.CardType.ZENTADOR &&
                    it.isValid &&
                    permittedPaymentIds.contains(it.bpmeId)
        }

        // With the location-enabled flag set, nothing is selected unless a usable last-used id
        // remains. Otherwise the preferred card wins, then a fuel card. If neither exists, the
        // current selection is left unchanged.
        if (dataManager.isLocationEnabledFlag()) {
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
        // Returns false when there is no session site or no nearby sites, and when the session
        // site is missing from the nearby list.
        val site = wbcDataDependencies.getSessionSiteData()?.site ?: return false
        val sites = wbcDataDependencies.getSessionUserData()?.getMelbeDex() ?: return false
        val userHasPrePay = user.features?.prePay ?: false
        val sitePrePayEnabled = sites.firstOrNull { it.id == site.id }?.isPrePayEnabled ?: false
        return userHasPrePay && sitePrePayEnabled
    }

    companion object
}
