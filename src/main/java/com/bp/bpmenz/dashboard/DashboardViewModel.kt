package com.bp.bpmenz.dashboard

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.CoffeePrepayReviewConfirmEvent
import com.bp.bpmenz.app.CoffeePrepayReviewDenyEvent
import com.bp.bpmenz.app.LinkedEdrStatusEvent
import com.bp.bpmenz.app.SnSsuFlags
import com.bp.bpmenz.app.data.DataManager
import app.base.ChanneledBaseViewModel
import app.elsania.AlnoLioApi
import app.common.RefreshableLiveData
import app.common.Resource
import app.dashboard.DashboardViewBounds
import com.bp.bpmenz.dashboard.home.HomeTileListener
import app.drawer.DrawerMenuItem
import app.drawer.MenuDataNew
import com.bp.bpmenz.models.FeatureRegistrationType
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodList
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.dashboard.BackendNotifications
import com.bp.bpmenz.models.dashboard.HomeTile
import com.bp.bpmenz.models.zalnovia.PopUp
import com.bp.bpmenz.models.preferences.UserPreferenceRequest
import com.bp.bpmenz.notifications.getUnreadMessageCountResult
import app.fenbenex.FenbeNexRepository
import com.fentetec.mobile.sdk.MessageStream
import com.fentetec.mobile.sdk.FentetecMobile
import kotlinx.coroutines.launch
import logging.Logger
import messaging.MessageReceiver

class DashboardViewModel(
    val dataManager: DataManager,
    val analytics: AnalyticsManager,
    private val wbcRepository: AlnoLioApi,
    private val picRepository: FenbeNexRepository,
    private val accountRepository: AccountRepository
) : ChanneledBaseViewModel<DashboardEffect>(), HomeTileListener {

    private val _bounds = MutableLiveData<DashboardViewBounds>()
    val bounds: LiveData<DashboardViewBounds> = _bounds
    private val paymentMethodsTrigger = RefreshableLiveData<Resource<List<PaymentMethod>>>(::refreshPaymentMethods)

    private var pendingTabIndex = -1
    private val unreadCount = MutableLiveData<Int>()
    private val user = MutableLiveData<Resource<User>>()

    private val _userName = MutableLiveData<String?>()
    val userName: LiveData<String?> = _userName

    private val _tiles = MediatorLiveData<MenuDataNew?>()
    val tiles: LiveData<MenuDataNew?> = _tiles

    private val _hasUnread = MediatorLiveData<Boolean?>()
    val hasUnread: LiveData<Boolean?> = _hasUnread

    init {

        refreshUser()

        FentetecMobile().a(object : MessageReceiver {
            override fun onReceive(context: Context, bundle: Bundle) {
                updateUnreadMessageCount()
            }
        })

        _tiles.addSource(user) { updateTiles() }
        _tiles.addSource(unreadCount) { updateTiles() }
        _hasUnread.addSource(unreadCount) { updateHasUnread() }
    }

    private fun updateUnreadMessageCount() {
        viewModelScope.launch {
            val result = getUnreadMessageCountResult(MessageStream())
            unreadCount.value = result.getOrNull() ?: 0
        }
    }

    private fun openGooglePlayPage() {
        Logger.d("goToGooglePlayDetailPage")
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.bp.bpmenz")
        postEvent(DashboardEffect.ShowGooglePlayPage(uri))
    }

    // Returns null while the user is not loaded yet.
    private fun buildTiles(): MenuDataNew? {
        run {
            val userValue = user.value
            val uc = unreadCount.value ?: 0
            if (userValue !is Resource.Complete) return null
            val user = userValue.data
            _userName.postValue(user.firstName ?: "")
            return MenuDataNew(
                listOfNotNull(
                    DrawerMenuItem.AccountDetails,
                    DrawerMenuItem.Messages(notificationDotVisible = uc > 0, numberUnread = uc),
                    DrawerMenuItem.TransactionHistory,
                    DrawerMenuItem.Notifications,
                    DrawerMenuItem.MyZentaDor,
                    if (user.elsaNia.isNotEmpty()) DrawerMenuItem.WbcKeyTag else null,
                    if (user.hasNoEdrRewardsStatus()) DrawerMenuItem.SyvaLio else null,
                    if (SnSsuFlags.instance.isSnSsuEnabled) DrawerMenuItem.Edr else null,
                    if (user.userFeatures?.isPromotionsEnabled() == true) DrawerMenuItem.MyPromotions else null,
                    DrawerMenuItem.FindBp,
                    if (user.hasEdrRewardsStatus()) {
                        if (SnSsuFlags.instance.isSnSsuEnabled) DrawerMenuItem.Momentum else null
                    } else {
                        if (user.userFeatures?.isPromotionsEnabled() == true) DrawerMenuItem.Momentum else null
                    },
                    if (user.userFeatures?.isThumbsUpEnabled() == true) DrawerMenuItem.ThumbsUp(
                        !dataManager.isFeatureRegistered(FeatureRegistrationType.ThumbsUp)
                    ) else null,
                    DrawerMenuItem.LeaveFeedback,
                    DrawerMenuItem.ContactSupport,
                    DrawerMenuItem.TermsAndConditions,
                    DrawerMenuItem.PrivacyPolicy,
                    DrawerMenuItem.Logout,
                    DrawerMenuItem.DeleteAccount,
                    DrawerMenuItem.Version
                )
            )
        }
    }

    // Notification management

    private fun computeHasUnread(): Boolean {
        return (unreadCount.value ?: 0) > 0
    }

    // Payment methods

    private fun refreshPaymentMethods(livedata: MutableLiveData<Resource<List<PaymentMethod>>>) {
        livedata.value = Resource.Loading()
        viewModelScope.launch {
            picRepository
                .getPaymentMethods()
                .withDefLoadingHandler()
                .withDefExceptionHandler()
                .collect { result ->
                    if (result.isSuccess) {
                        val data = result.getOrNull()
                        livedata.value = Resource.Complete((data as PaymentMethodList).paymentMethods)
                    }
                    result.exceptionOrNull()?.let {
                        livedata.value = Resource.Failed(it)
                    }
                }
        }
    }

    fun onStart() = Unit

    fun onStop() = Unit

    fun onPullToRefresh() = refreshUser()

    private fun refreshUser() {
        user.value = Resource.Loading()
        viewModelScope.launch {
            accountRepository
                .getUser()
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    if (result.isSuccess) {
                        val data = result.getOrNull()
                        user.value = Resource.Complete(data as User)
                    }
                    result.exceptionOrNull()?.let {
                        dataManager.loadUser({
                            user.value = Resource.Complete(it)
                        }, {})
                    }
                }
        }
    }

    fun onSwipeRefresh() = refreshUser()

    fun retryPaymentMethods() = paymentMethodsTrigger.refresh()

    fun refreshUnreadMessageCount() = updateUnreadMessageCount()

    // --- CTR -- //
    fun callToReviewDismissClicked() {
        // send dismiss request.
        analytics.logEvent(CoffeePrepayReviewDenyEvent)
        viewModelScope.launch {
            picRepository.resolveReviewPromptDismiss()
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result -> result.exceptionOrNull()?.let { postEvent(DashboardEffect.ShowError(it)) } }
        }
    }

    fun callToReviewRateClicked() {
        // send positive feedback request and go to PlayStore page.
        Logger.d("callToReviewRateClicked")
        analytics.logEvent(CoffeePrepayReviewConfirmEvent)
        viewModelScope.launch {
            picRepository.resolveReviewPromptAcknowledge()
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { openGooglePlayPage() }
        }
    }

    // --- Favourite site --- //
    fun showFavouriteSitePromptIfNeeded() {
        if (dataManager.getFavouritePromptCount() < 3) {
            postEvent(DashboardEffect.Dismiss)
            dataManager.setFavouritePromptCount(3)
        }
    }

    fun setBounds(bounds: DashboardViewBounds) {
        _bounds.value = bounds
    }

    fun favouriteSitePromptConfirmClicked(favouriteSiteId: String) {
        viewModelScope.launch {
            wbcRepository.updateFavouriteSite(favouriteSiteId)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    if (result.isSuccess) {
                        val response = result.getOrNull()
                    }
                    result.exceptionOrNull()?.let { postEvent(DashboardEffect.ShowError(it)) }
                }
        }
    }

    fun favouriteSitePromptDenyClicked(favouriteSiteId: String) {
        viewModelScope.launch {
            wbcRepository.dismissFavouriteSite(favouriteSiteId)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    if (result.isSuccess) {
                        val response = result.getOrNull()
                    }
                    result.exceptionOrNull()?.let { postEvent(DashboardEffect.ShowError(it)) }
                }
        }
    }

    override fun onTileClicked(tile: HomeTile) {
        if (tile is HomeTile.AasfBalanceTile) {
            postEvent(DashboardEffect.Idle)
        }
    }

    override fun onPicInitFullTileClicked(tile: HomeTile.PicInitFullTile) {
    }

    private fun updateTiles() {
        buildTiles()?.let { _tiles.value = it }
    }

    private fun updateHasUnread() {
        _hasUnread.value = computeHasUnread()
    }

    fun getNotifications() {
        if (SnSsuFlags.instance.isBeSnFlagSet) {
            viewModelScope.launch {
                accountRepository.getNotifications()
                    .withDefExceptionHandler()
                    .withDefLoadingHandler()
                    .collect { result ->
                        if (result.isSuccess) {
                            val notification =
                                (result.getOrNull() as BackendNotifications).notifications.firstOrNull()
                            if (notification != null) {
                                postEvent(
                                    DashboardEffect.ShowNotification(
                                        notification.toPopUp(),
                                        notification.contentKey
                                    )
                                )
                            }
                        }
                        result.exceptionOrNull()?.let {
                        }
                    }
            }
        }
    }

    fun onPopUpSelected(tabIndex: Int, popup: PopUp?) {
        pendingTabIndex = tabIndex
        popup?.let {
            postEvent(DashboardEffect.ShowNotification(it))
        }
    }

    fun consumeInitialTab(initTab: (Int) -> Unit) {
        if (pendingTabIndex != -1) {
            initTab(pendingTabIndex)
            pendingTabIndex = -1
        }
    }

    fun notificationDelivered(contentKey: String) {
        if (contentKey == "EDR_LINKED") {
            AppDependencies.instance.analytics.logEvent(LinkedEdrStatusEvent)
        }
        viewModelScope.launch {
            accountRepository.notificationDelivered(contentKey)
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    if (result.isSuccess) {
                        val response = result.getOrNull()
                    }
                    result.exceptionOrNull()?.let {
                    }
                }
        }
    }

    fun reportPermissions(notificationsEnabled: Boolean, locationLevel: String) {
        viewModelScope.launch {
            picRepository
                .updateOrCreatePreference("notifications", UserPreferenceRequest(notificationsEnabled.toString()))
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    result.exceptionOrNull()?.let {
                        analytics.recordException(it)
                        Logger.e(it)
                    }
                }
        }

        viewModelScope.launch {
            picRepository
                .updateOrCreatePreference("location", UserPreferenceRequest(locationLevel))
                .withDefExceptionHandler()
                .withDefLoadingHandler()
                .collect { result ->
                    result.exceptionOrNull()?.let {
                        analytics.recordException(it)
                        Logger.e(it)
                    }
                }
        }
    }
}
