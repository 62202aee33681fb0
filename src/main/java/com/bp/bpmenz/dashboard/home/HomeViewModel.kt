/*
 * Runs the home dashboard screen. It fetches the dashboard from HomeRepository, turns the fetch
 * state into a HomeDashboardState for the view, and maps tile clicks to HomeEvent navigation sent
 * through postEvent. Two LiveData sources, dashboardLiveData and isRefreshing, feed a
 * MediatorLiveData, and every change to either one reruns updateDashboardState. Location updates
 * from the provider trigger refreshDashboard, and that observer is removed in onCleared. Some
 * tiles start longer coroutines in viewModelScope, such as choosing a coffee site or creating a
 * session, which combine repository flows and end by posting a navigation or error event.
 */
package com.bp.bpmenz.dashboard.home

import android.content.SharedPreferences
import android.location.Location
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.SpannedString

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import app.base.DebouncedViewModel

import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.HomeTileEvents
import com.bp.bpmenz.app.NewCoffeeOrderEvent
import com.bp.bpmenz.app.SnSsuFlags
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.dashboard.Dashboard
import com.bp.bpmenz.models.dashboard.HomeTile
import com.bp.bpmenz.models.dashboard.TileAttributes
import com.bp.bpmenz.models.fenbenex.CreateSession
import com.bp.bpmenz.models.sites.SiteIndex
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionSiteData
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionUserData
import com.bp.bpmenz.models.alnolio.ordering.WbcSite

import app.common.Result as ApiResult
import app.common.CampaignTracker
import app.common.Resource

import app.format.toUnderlinedSpanned

import home.HomeRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import timber.log.Timber

import app.fenbenex.FenbeNexRepository

import app.garbetra.api.GarbeTraRepository

import app.sydarix.PaymentService

import app.pump.PumpStatus

import app.quavoro.QuavoRoService

import app.calnolor.TycSharedDependencies

import app.elsania.AlnoLioApi

/**
 * offlineDashboardMessage is the header of the default tiles. loadingDashboardMessage is a format
 * string that receives the user's first name while the first load is in progress.
 */
class HomeViewModel(
    private val locationProvider: LocationProvider,
    private val wbcDataDependencies: WbcDataDependencies,
    private val offlineDashboardMessage: String,
    private val loadingDashboardMessage: String,
    private val preferences: SharedPreferences,
    private val homeRepository: HomeRepository,
    private val fenbeNexRepository: FenbeNexRepository,
    private val fenbeNexSnRepository: GarbeTraRepository,
    private val alnoLioRepository: AlnoLioApi,
    private val paymentCardsRepository: PaymentService,
    private val tycRepository: QuavoRoService,
    private val tycSharedDependencies: TycSharedDependencies,
    private val dataManager: DataManager,
    private val analytics: AnalyticsManager
) : DebouncedViewModel<HomeEvent>(), HomeTileListener {

    companion object

    /**
     * Starts false and becomes true after the first dashboard result, whether it succeeded or
     * failed. Until then, refreshOnResume does nothing.
     */
    private var hasLoadedDashboard = false

    /**
     * Holds the state of the latest dashboard fetch: Loading from onStart, then Complete or Failed
     * from the result. updatePaymentMethod also rewrites it.
     */
    private val dashboardLiveData = MutableLiveData<Resource<Dashboard>>()

    // Set the default value to `true` to ensure the dashboard starts in the loading state on first load
    private val isRefreshing = MutableLiveData(true)

    /**
     * Assigned in init as a MediatorLiveData. Because a MediatorLiveData only listens to its
     * sources while it has an active observer, updateDashboardState runs only while the view
     * observes this.
     */
    val viewStateLiveData: LiveData<HomeDashboardState>

    /**
     * Every location the provider emits starts a new dashboard fetch. Nothing cancels a fetch that
     * is already running, so several fetches can overlap.
     */
    private val locationListener: Observer<Location> = Observer {
        refreshDashboard(it)
    }

    /**
     * Example: A is the favourite and is open and within radius, but not within order radius; B is
     * open and within both radii. The result is B. If no site is within order radius, the result
     * is A. If the favourite is closed or out of radius, the result is null.
     */
    private fun findPreselectedSite(sites: List<WbcSite>, favouriteSiteId: String?): WbcSite? {
        // First, try to find the favourite site if it is open and within the radius.
        val firstPreselectedSite = sites.firstOrNull {
            it.id == favouriteSiteId && it.isOpen && it.userWithinRadius
        }

        // A site that is open, within radius and within order radius takes precedence;
        // otherwise fall back to the favourite site.
        return sites.firstOrNull { it.isOpen && it.userWithinRadius && it.userWithinOrderRadius }
            ?: firstPreselectedSite
    }

    /**
     * Logs the order event, loads nearby sites for the current position and stores the
     * pre-order-enabled ones in the session user data. It then picks a site and routes to the
     * menu, the map picker or the orders screen.
     */
    private fun handleCoffeeInit(hasTyc: Boolean?): Job = viewModelScope.launch {
        analytics.logEvent(NewCoffeeOrderEvent)

        // With no known position the flow ends at once and posts ReturnToHome instead of querying
        // sites.
        val latLng = locationProvider.position

        if (latLng == null) {
            postEvent(HomeEvent.ReturnToHome)
            return@launch
        }

        alnoLioRepository.getMelbeDex(latLng)
            .withDashboardExceptionHandler()
            .collect { result ->
                result.onSuccess { data ->
                    val melbeDex = data.sites.filter { site -> site.coffeePreOrderEnabled }

                    val currentUserData = wbcDataDependencies.sessionUserData

                    // An existing session keeps its other fields and only melbeDex and hasTyc are
                    // replaced. Without a session, a new WbcSessionUserData is created.
                    wbcDataDependencies.sessionUserData =
                        currentUserData?.copy(
                            melbeDex = melbeDex,
                            hasTyc = hasTyc
                        ) ?: WbcSessionUserData(melbeDex, hasTyc)

                    // This reads the session data back after the set above, so findFirstTycSite
                    // sees the pre-order-enabled melbeDex just stored.
                    val firstTycSiteIds = wbcDataDependencies.sessionUserData?.findFirstTycSite()
                    // Preselection searches all returned sites, not just melbeDex, so a
                    // preselected site may lack pre-order; that case falls to the else branch and
                    // goes to orders.
                    val preselectedSite = findPreselectedSite(data.sites, firstTycSiteIds?.id)

                    Timber.d("find preselectedSite ${preselectedSite?.id}")

                    when {
                        preselectedSite != null
                                && preselectedSite.coffeePreOrderEnabled -> {
                            // The chosen site is stored in the session site data before
                            // GoToWbcMenu is posted.
                            wbcDataDependencies.sessionSiteData =
                                WbcSessionSiteData(selectedSite = preselectedSite)

                            postEvent(HomeEvent.GoToWbcMenu(preselectedSite))
                        }
                        preselectedSite == null -> {
                            Timber.d("preselectedSite is null")

                            // No site to preselect: the order-now flow starts on the map to pick one.
                            onOrderNowClicked()
                        }
                        else -> {
                            Timber.d("preselectedSite ${preselectedSite.id}")

                            postEvent(HomeEvent.GoToOrders)
                        }
                    }
                }
            }
    }

    /**
     * Fetches nearby sites and the latest copy of the given payment method, then branches on
     * SnSsuFlags. With exactly one site it creates a session and opens product selection; with any
     * other count, including zero, it opens site selection.
     */
    private fun handlePicInitTileClicked(user: User, paymentMethod: PaymentMethod): Job = viewModelScope.launch {
        // Without a position the coroutine ends silently and posts no event.
        val userCoordinates = locationProvider.position ?: return@launch

        val sitesFlow = homeRepository.fetchSitesNear(userCoordinates)

        val paymentMethodsFlow = paymentCardsRepository.getPaymentMethod(paymentMethod.bpmeId)

        // Loading is shown before either flow is collected. Only a successful session creation
        // posts HideLoading.
        postEvent(HomeEvent.ShowLoading)

        // combine emits only after both flows have emitted once, and again on each later emission.
        // A failed sites result becomes a failed Result. A payment lookup that is not
        // ApiResult.Success falls back to the paymentMethod that was passed in.
        paymentMethodsFlow
            .combine(sitesFlow) { paymentMethods, sitesResult ->
                sitesResult.fold(
                    onSuccess = { wrapper ->
                        val sites = wrapper.sites
                        val selectedMethod = (paymentMethods as? ApiResult.Success<PaymentMethodWrapper>)?.data?.paymentMethod
                            ?: paymentMethod
                        Result.success(sites to selectedMethod)
                    },
                    onFailure = { Result.failure(it) }
                )
            }
            .catch {
                postEvent(HomeEvent.ShowError(it))
                Timber.e(it, "Error Creating PiC session caught in Catch")
            }
            .collect { result ->
                result.onSuccess { (sites, selectedMethod) ->
                    if (!SnSsuFlags.instance.isSnSsuEnabled) {
                        if (sites.size == 1) {
                            // The session carries the selected method's bpmeId, the only site's
                            // id, and the user's coordinates as strings.
                            val session = CreateSession()
                            session.zentadorId = selectedMethod.bpmeId
                            session.siteId = sites.first().id
                            // The user's coordinates are sent, as in the SnSsu branch below.
                            session.latitude = userCoordinates.latitude.toString()
                            session.longitude = userCoordinates.longitude.toString()

                            fenbeNexRepository.createFenbeNexSession(session)
                                .catch {
                                    postEvent(HomeEvent.ShowError(it))
                                    Timber.e(it, "Error Creating PiC session, caught in catch")
                                }
                                .collect { sessionResult ->
                                    sessionResult.onSuccess { wrapper ->
                                        val picSession = wrapper.session
                                        postEvent(HomeEvent.HideLoading)
                                        // The chosen payment method is put on the returned session
                                        // and its authorization is reset before product selection
                                        // opens.
                                        picSession.paymentMethod = selectedMethod
                                        picSession.resetSessionAuthorization()
                                        postEvent(HomeEvent.GoToPicProductSelect(user, picSession))
                                    }.onFailure {
                                        postEvent(HomeEvent.ShowError(it))
                                        Timber.e(it, "Error Creating PiC session")
                                    }
                                }
                        } else {
                            postEvent(HomeEvent.GoToPicSiteSelect(user, selectedMethod, sites))
                        }
                    } else if (sites.size != 1) {
                        postEvent(HomeEvent.GoToPicSnSiteSelect(user, selectedMethod, sites))
                    } else {
                        // A fully qualified name is needed here because the CreateSession imported
                        // at the top is a different class.
                        val session = com.bp.bpmenz.models.payincarsn.CreateSession()
                        session.zentadorId = selectedMethod.bpmeId
                        session.siteId = sites.first().id
                        session.latitude = userCoordinates.latitude.toString()
                        session.longitude = userCoordinates.longitude.toString()

                        fenbeNexSnRepository.createSession(session)
                            .catch {
                                postEvent(HomeEvent.ShowError(it))
                                Timber.e(it, "Error Creating PiC session, caught in catch")
                            }
                            .collect { sessionResult ->
                                sessionResult.onSuccess { wrapper ->
                                    postEvent(HomeEvent.HideLoading)
                                    wrapper.session.paymentMethod = selectedMethod
                                    wrapper.session.resetSessionAuthorization()
                                    postEvent(HomeEvent.GoToPicSnProductSelect(user, wrapper))
                                }.onFailure {
                                    postEvent(HomeEvent.ShowError(it))
                                    Timber.e(it, "Error Creating PiC session")
                                }
                            }
                    }
                }.onFailure {
                    postEvent(HomeEvent.ShowError(it))
                    Timber.e(it, "Error Creating PiC session")
                }
            }
    }

    /*
    * Called if sites are returned that we need to pick from
    * */
    private fun handleSiteIndexes(sites: List<SiteIndex>) {
        // One site opens purchase directly with that site's id, name and support phone; several
        // sites open a picker. An empty list posts nothing.
        if (sites.size == 1) {
            postEvent(
                HomeEvent.ShowPurchaseCarWash(
                    siteId = sites.first().id,
                    siteName = sites.first().name,
                    sitePhoneNumber = sites.first().supportPhone
                )
            )
        } else if (sites.size > 1) {
            postEvent(HomeEvent.ShowCarWashSiteSelect(sites))
        }
    }

    /**
     * Shows a dashboard the user can browse without making a service call.
     */
    private fun showDefaultTiles(
        viewState: MediatorLiveData<HomeDashboardState>,
        vm: HomeViewModel
    ) {
        // Offline fallback: the offline message, underlined, above three fixed tiles. The
        // LearnAboutPic tile points to FIND_BP and the car wash tile hides its button.
        viewState.value = HomeDashboardState.HomeDashboardData(
            headerText = vm.offlineDashboardMessage.toUnderlinedSpanned(),
            tiles = listOf(
                HomeTile.LearnAboutPicTile(
                    TileAttributes.LearnAboutPicAttributes(
                        direction = PumpStatus.FIND_BP,
                        buttonText = null
                    )
                ),
                HomeTile.LearnAboutCarWashTile(showButton = false),
                HomeTile.CoffeeOfflineTile()
            )
        )
    }

    /**
     * Runs on every change to dashboardLiveData or isRefreshing. Example on first launch:
     * refreshing is true and dashboard is null, so the loading greeting shows. onStart then sets
     * Loading, which leaves the view unchanged. Complete replaces the view with the returned
     * tiles. Whenever refreshing is false, the default tiles are shown whatever the dashboard
     * holds.
     */
    private fun updateDashboardState(viewState: MediatorLiveData<HomeDashboardState>) {
        val dashboard = dashboardLiveData.value
        val refreshing = isRefreshing.value ?: false

        when {
            refreshing && dashboard == null -> {
                // The user is read through a callback, and the loading state is set when that
                // callback runs, not immediately.
                dataManager.readUser { user ->
                    val welcomeMessage =
                        String.format(loadingDashboardMessage, user.firstName)

                    viewState.value = HomeDashboardState.HomeLoading(
                        loadingMessage = welcomeMessage.toUnderlinedSpanned()
                    )
                }
            }
            refreshing && dashboard is Resource.Loading -> {
                // Do nothing as we're still loading but have a view state
            }
            refreshing && dashboard is Resource.Complete -> {
                // A missing message becomes an empty spanned header. The tiles are copied into a
                // mutable list for the view state.
                viewState.value = HomeDashboardState.HomeDashboardData(
                    headerText = dashboard.data.message?.toUnderlinedSpanned()
                        ?: SpannedString(SpannableStringBuilder()),
                    tiles = dashboard.data.tiles.toMutableList()
                )
            }
            refreshing && dashboard is Resource.Failed -> {
                // If the view state is still only `Loading` then we need to show tiles
                if (viewState.value is HomeDashboardState.HomeLoading) {
                    // If a dashboard is already shown, the failure keeps it and only posts the
                    // error.
                    showDefaultTiles(viewState, this)
                }

                postEvent(HomeEvent.ShowError(error = dashboard.error))
            }
            // Any other Resource state while refreshing leaves the current view state as it is.
            refreshing -> {
            }
            else -> showDefaultTiles(viewState, this)
        }
    }

    /**
     * The last location is sent only while location is enabled on the provider; otherwise the
     * repository gets null. The repository returns a flow, and only its Result values change
     * dashboardLiveData. An exception thrown inside the flow is caught and only posts ShowError,
     * leaving the state at Loading.
     */
    private fun refreshDashboard(location: Location?): Job = viewModelScope.launch {
        homeRepository.fetchDashboard(
            currentLocation = if (
                locationProvider.isLocationEnabled()
            ) location else null
        )
            .withDashboardExceptionHandler()
            .withDashboardLoadingHandler()
            .collect { result ->
                result.onSuccess { wrapper ->
                    dashboardLiveData.value = Resource.Complete(wrapper.dashboard)

                    // Both success and failure mark the first load as done, so refreshOnResume can
                    // refetch after either outcome.
                    if (!hasLoadedDashboard) {
                        hasLoadedDashboard = true
                    }
                }.onFailure { throwable ->
                    dashboardLiveData.value = Resource.Failed(throwable)

                    Timber.e(throwable, "Error fetching dashboard.")

                    if (!hasLoadedDashboard) {
                        hasLoadedDashboard = true
                    }
                }
            }
    }

    /**
     * Prompts for location settings or permission.
     *
     * If the user has previously denied location, we send them to the system app settings. Otherwise,
     * we prompt them for permission.
     */
    private fun handleLocationSettings() {
        // With permission already granted, this goes straight to location settings. Without it,
        // the stored SHOULD_SHOW_SETTINGS flag picks between the in-app prompt and settings. A
        // missing key counts as false, which gives the prompt.
        if (
            !locationProvider.hasLocationPermission()
        ) {
            if (
                !preferences.getBoolean(
                    "SHOULD_SHOW_SETTINGS",
                    false
                )
            ) {
                postEvent(HomeEvent.GoToLocationPrompt)
            } else {
                postEvent(
                    HomeEvent.GoToLocationSettings(
                        showHighAccuracy = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                    )
                )
            }
        } else {
            postEvent(
                HomeEvent.GoToLocationSettings(
                    showHighAccuracy = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                )
            )
        }
    }

    /**
     * Catches exceptions from anywhere upstream. After the error event is posted the flow
     * completes, so nothing more is collected.
     */
    private fun <T> Flow<Result<T>>.withDashboardExceptionHandler(): Flow<Result<T>> {
        return catch {
            postEvent(HomeEvent.ShowError(it))
        }
    }

    /**
     * onStart runs before the upstream fetch begins, so the Loading state is always set before any
     * result arrives.
     */
    private fun <T> Flow<Result<T>>.withDashboardLoadingHandler(): Flow<Result<T>> {
        return onStart {
            dashboardLiveData.value = Resource.Loading()
        }
    }

    /**
     * Every click is logged to analytics first, whatever the tile type. Tile types not listed fall
     * to the empty else branch and do nothing.
     */
    override fun onTileClicked(tile: HomeTile) {
        analytics.logEvent(HomeTileEvents.create(tile))

        when (tile) {
            is HomeTile.PicInitFullTile -> {
                // If the tile has no attributes, nothing happens after the user is read. Otherwise
                // the selected payment method is used, or the first method if none is selected.
                dataManager.readUser { user ->
                    tile.attributes?.let {
                        handlePicInitTileClicked(
                            user = user,
                            paymentMethod = (it.selectedPaymentMethod
                                ?: it.firstPaymentMethod)
                        )
                    }
                }
            }
            is HomeTile.PicInitHalfTile -> {
                postEvent(
                    HomeEvent.GoToFindBP(
                        sites = emptyList(),
                        siteToFocus = null
                    )
                )
            }
            is HomeTile.AddPaymentTile -> {
                postEvent(HomeEvent.ShowTerms)
            }
            is HomeTile.OrderNowHalfTile -> {
                handleCoffeeInit(hasTyc = (tile.attributes?.hasTYC))
            }
            is HomeTile.OrderNowFullTile -> {
                handleCoffeeInit(hasTyc = tile.attributes?.hasTYC)
            }
            is HomeTile.OrderNowDisabledTile -> {
                /* Do nothing */
            }
            is HomeTile.PicSetUpFullTile -> {
                postEvent(HomeEvent.ShowTerms)
            }
            is HomeTile.PicSetUpHalfTile -> {
                postEvent(HomeEvent.ShowTerms)
            }
            is HomeTile.FindBPTile -> {
                // Without location permission, the location prompt is shown instead of the map.
                if (locationProvider.hasLocationPermission()) {
                    postEvent(HomeEvent.GoToFindBP(sites = emptyList(), siteToFocus = null))
                } else {
                    postEvent(HomeEvent.GoToLocationPrompt)
                }
            }
            is HomeTile.AasfBalanceTile -> {
                postEvent(HomeEvent.GoToFuelOffers)
            }
            is HomeTile.AasfSetUpTile -> {
                postEvent(HomeEvent.GoToSignIn)
            }
            is HomeTile.DirectionsToBPTile -> {
                tile.attributes?.let {
                    // The site's latitude and longitude are formatted into the daddr parameter of
                    // a maps directions URL.
                    val uri = Uri.parse(
                        String.format(
                            "http://maps.google.com/maps?daddr=%s,%s",
                            it.site.latitude,
                            it.site.longitude
                        )
                    )

                    postEvent(HomeEvent.GoToUri(uri))
                }
            }
            is HomeTile.CurrentOrderTile -> {
                tile.attributes?.let {
                    postEvent(HomeEvent.GoToCurrentOrders(it.currentOrders, it.keyTag))
                }
            }
            is HomeTile.ThumbsUpTile -> {
                postEvent(HomeEvent.GoToRewards)
            }
            is HomeTile.WebLinkTile -> {
                tile.attributes?.let {
                    // The campaign is tracked with the link URL before the URI is opened.
                    CampaignTracker.trackCampaign(it.linkDetails.url, analytics)

                    val uri = Uri.parse(it.linkDetails.url)
                    postEvent(HomeEvent.GoToUri(uri))
                }
            }
            is HomeTile.UpdateAppTile -> {
                // Get the store URL to look up the app
                val uri = Uri.parse("market://details?id=com.example.fuelapp")

                // Use a backup URL if the Store is not available
                val backup = Uri.parse("https://play.google.com/store/apps/details?id=com.example.fuelapp")

                // The market URI comes first, and the https listing is passed as the fallback for
                // when no store app can handle the market scheme.
                postEvent(HomeEvent.GoToStoreListing(uri, backup))
            }
            is HomeTile.LearnAboutCarWashTile -> {
                postEvent(HomeEvent.ShowLearnAboutCarWash(showButton = tile.showButton))
            }
            is HomeTile.LearnAboutPicTile -> {
                tile.attributes?.let {
                    postEvent(HomeEvent.ShowLearnAboutPic(direction = it.direction, buttonText = it.buttonText))
                }
            }
            is HomeTile.PurchaseCarWashTile -> {
                // Car wash sites are read from the tile; without attributes or sites, the click
                // does nothing.
                tile.attributes?.sites?.let { handleSiteIndexes(it) }
            }
            is HomeTile.PicDisabledTile -> {
                /* do nothing */
            }
            is HomeTile.PromoTile -> {
                // These three promo tiles behave the same: a promoStepId, if present, opens the
                // info screen for that step.
                tile.attributes?.promoStepId?.let { postEvent(HomeEvent.GoToFreeInfo(it)) }
            }
            is HomeTile.FreeFuelPromoTile -> {
                tile.attributes?.promoStepId?.let { postEvent(HomeEvent.GoToFreeInfo(it)) }
            }
            is HomeTile.IxriMexIncentiveTile -> {
                tile.attributes?.promoStepId?.let { postEvent(HomeEvent.GoToFreeInfo(it)) }
            }
            is HomeTile.NoLocationTile -> {
                handleLocationSettings()
            }
            is HomeTile.CoffeeOfflineTile -> {
                /* do nothing */
            }
            is HomeTile.QuavoRoTile -> {
                // After the user is read, the form is loaded by user id. The form and the tile's
                // mobileVerified value are stored in tycSharedDependencies before GoToCalnoLor is
                // posted. Any failure posts ShowError.
                dataManager.readUser { user ->
                    postEvent(HomeEvent.ShowLoading)
                    viewModelScope.launch {
                        tycRepository.getForm(user.userId)
                            .catch {
                                Timber.e(it)
                                postEvent(HomeEvent.ShowError(it))
                            }
                            .collect { result ->
                                result.onSuccess { form ->
                                    tycSharedDependencies.setForm(form.form)
                                    tycSharedDependencies.setMobileVerified(tile.attributes?.mobileVerified)
                                    postEvent(HomeEvent.GoToCalnoLor)
                                }.onFailure { throwable ->
                                    Timber.e(throwable)
                                    postEvent(HomeEvent.ShowError(throwable))
                                }
                            }
                    }
                }
            }
            is HomeTile.CountdownSummerDefaultTile, is HomeTile.CountdownSummerEnrolledTile -> {
                postEvent(HomeEvent.ShowCountdownSummer)
            }
            is HomeTile.CountdownSummerPromoTile -> {
                tile.attributes?.let {
                    CampaignTracker.trackCampaign(it.promoDetails.url, analytics)

                    postEvent(HomeEvent.ShowSummerPromo(it.promoDetails))
                }
            }
            is HomeTile.LoveTheWashTile -> {
                postEvent(HomeEvent.GoToSettings)
            }
            else -> {
            }
        }
    }

    fun onBackClicked() {
        postEvent(HomeEvent.ReturnToHome)
    }

    fun onRetryClicked() {
        // Setting refreshing back to true makes updateDashboardState use its refreshing branches
        // for the next result.
        isRefreshing.value = true
        refreshDashboard(locationProvider.currentLocation)
    }

    fun onOrderNowClicked() {
        postEvent(HomeEvent.GoToOrderNow)
    }

    fun onShowTermsClicked() {
        postEvent(HomeEvent.ShowTerms)
    }

    init {
        // This block runs after the fields above are initialized, because property initializers
        // and init blocks run in declaration order. That guarantees the sources and
        // locationListener exist before they are used here.
        viewStateLiveData = MediatorLiveData<HomeDashboardState>().apply {
            addSource(dashboardLiveData) { updateDashboardState(this) }
            addSource(isRefreshing) { updateDashboardState(this) }
        }

        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it. If the provider already holds a location, LiveData delivers it right away
        // and starts a fetch.
        locationProvider.locationUpdates.observeForever(locationListener)
    }

    override fun onCleared() {
        super.onCleared()

        locationProvider.locationUpdates.removeObserver(locationListener)
    }

    /**
     * Refetches with the provider's current location. Before the first result this returns early,
     * so a resume during the initial load does not start a second fetch.
     */
    fun refreshOnResume() {
        // Ignore if the dashboard hasn't been loaded yet.
        if (!hasLoadedDashboard) return

        val currentLocation = locationProvider.currentLocation

        refreshDashboard(currentLocation)
    }

    /**
     * Starts the location provider and fetches the dashboard.
     */
    fun refreshDashboardManually() {
        // The provider is started first, but currentLocation is read right away, so this fetch may
        // get a null or older location. New locations arrive through locationListener.
        locationProvider.start()
        refreshDashboard(locationProvider.currentLocation)
    }

    fun clearRefreshing() {
        // When refreshing is false, updateDashboardState always takes its else branch and shows
        // the default tiles.
        isRefreshing.value = false
    }

    /**
     * Does nothing unless the dashboard is Complete. Only PicInitFullTile tiles with attributes
     * get the new selected method. Posting a new Complete value reruns updateDashboardState
     * through the mediator.
     */
    fun updatePaymentMethod(paymentMethod: PaymentMethod) {
        (dashboardLiveData.value as? Resource.Complete<Dashboard>)?.data?.let { dashboard ->
            val tiles = dashboard.tiles.map {
                when (it) {
                    is HomeTile.PicInitFullTile -> {
                        it.copy(
                            attributes = it.attributes?.copy(
                                selectedPaymentMethod = paymentMethod
                            )
                        )
                    }
                    else -> it
                }
            }

            dashboardLiveData.value = Resource.Complete(dashboard.copy(tiles = tiles))
        }
    }

    /**
     * Opens payment selection with the tile's selected method, or its first method if none is
     * selected, plus the full list. A tile without attributes does nothing.
     */
    override fun onPicInitFullTileClicked(tile: HomeTile.PicInitFullTile) {
        tile.attributes?.let {
            postEvent(
                HomeEvent.GoToPaymentMethodSelection(
                    selectedPaymentMethod = it.selectedPaymentMethod
                        ?: it.firstPaymentMethod,
                    allPaymentMethods = it.allPaymentMethods
                )
            )
        }
    }
}
