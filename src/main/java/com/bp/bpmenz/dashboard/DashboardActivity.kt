/*
 * Hosts a three-tab dashboard (Person, Home, Rewards) behind a bottom navigation bar. Selecting a
 * tab shows its fragment, resumes only that fragment's callbacks, pauses the rest and reports the
 * tab's analytics screen. View-model events then drive tab changes, store links, pop-up
 * notifications and errors. Intent extras set by createIntent request one-off prompts, which
 * onCreate shows and then clears from the intent. System-bar insets go two ways: as layout bounds
 * to the view model, and as LiveData to any observer of this LiveDataProvider.
 */
package com.bp.bpmenz.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.base.LiveDataHolder
import app.base.LiveDataProvider
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.common.views.BPBottomNavigationView.Tab
import app.common.NotificationsHelper
import app.common.literal
import app.common.resource
import app.dashboard.DashboardViewBounds
import app.dashboard.DashboardCallbacks as DashboardFragment
import app.databinding.DashboardBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import app.inappmessage.InAppNotification
import app.inappmessage.InAppNotificationDetail
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permissions.BasePermissionActivity
import res.R

/**
 * Because the only parameter has a default, Kotlin also generates the no-argument constructor that
 * the framework needs to create the activity.
 */
class DashboardActivity(
    private val windowInsetProvider: LiveDataHolder = LiveDataHolder()
) : BasePermissionActivity(), LiveDataProvider {

    /**
     * Callers should build launch intents here so the extra keys match the ones onCreate and the
     * show methods read.
     */
    companion object IntentBuilder {

        private const val _IN_APP_NOTIFICATION_EXTRA = "_IN_APP_NOTIFICATION_EXTRA"
        private const val _TAB_INDEX_EXTRA = "_TAB_INDEX_EXTRA"
        private const val _WBC_ORDER_FAVOURITE_SITE_ID_EXTRA = "_WBC_ORDER_FAVOURITE_SITE_ID_EXTRA"
        private const val _WBC_ORDER_ASK_FOR_REVIEW_EXTRA = "_WBC_ORDER_ASK_FOR_REVIEW_EXTRA"

        /**
         * Every extra is written even when null or false, so a later read sees the stored value
         * rather than a missing key.
         */
        fun createIntent(
            context: Context,
            clearBackStack: Boolean = false,
            notification: InAppNotificationDetail? = null,
            tabIndex: Int? = null,
            favouriteSiteId: String? = null,
            askForReview: Boolean = false
        ): Intent {
            return Intent(context, DashboardActivity::class.java).apply {
                if (clearBackStack) {
                    // Together these flags make the dashboard the root of a fresh task and drop
                    // the activities that were beneath it.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra(_IN_APP_NOTIFICATION_EXTRA, notification)
                // A null tabIndex is stored as a null value, and getIntExtra then falls back to
                // defaultTabIndex.
                putExtra(_TAB_INDEX_EXTRA, tabIndex)

                putExtra(_WBC_ORDER_FAVOURITE_SITE_ID_EXTRA, favouriteSiteId)
                putExtra(_WBC_ORDER_ASK_FOR_REVIEW_EXTRA, askForReview)
            }
        }
    }

    private lateinit var binding: DashboardBinding

    private lateinit var tabs: List<Tab>
    /**
     * Index 1 is the Home tab in the list built in onCreate.
     */
    private val defaultTabIndex = 1
    private val viewModel by viewModel<DashboardViewModel>()
    private var favouriteDialog: BasicDialog? = null
    private var inAppNotification: InAppNotification? = null

    private var tabDialog: BasicDialog? = null
    private var reviewDialog: BasicDialog? = null

    /**
     * Emits the system-bar insets that dispatchWindowInsets pushes into windowInsetProvider.
     */
    override val liveData: LiveData<Insets?>
        get() = windowInsetProvider.liveData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        binding.lifecycleOwner = this

        binding.setDashboardUser(viewModel)

        // Each tab's index must equal its position in this list, because the selection listener
        // and forEachTab look up fragments by tab.index.
        tabs = listOf(Tab.PersonTab(), Tab.HomeTab(), Tab.RewardsTab())

        // The bottom bar's own inset listener is where the view-model bounds are computed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNavigation) { _, windowInsets -> applyWindowInsets(windowInsets) }

        val tabIndex = intent.getIntExtra(_TAB_INDEX_EXTRA, defaultTabIndex)
        // The initial tab is set before the selection listener is assigned, and the same index
        // goes to fragments.setup, so the bar and the fragment container start on the same tab.
        binding.bottomNavigation.selectOnLayout(tabIndex)

        binding.bottomNavigation.selectionListener = { newTabIndex ->
            binding.fragments.showFragment(tabs[newTabIndex].fragment)

            tabs.forEach { tab ->
                val fragment = tabs[tab.index].fragment as? DashboardFragment
                // Example: selecting tab 2 resumes the Rewards fragment and pauses Person and
                // Home. Fragments that are not DashboardCallbacks are skipped by the safe cast.
                if (tab.index != newTabIndex) {
                    fragment?.onPause()
                } else {
                    fragment?.onResume()
                }
            }

            AppDependencies.instance.analytics.setCurrentScreen(
                this,
                tabs[newTabIndex].analyticsScreen
            )
        }
        // Registers all three tab fragments with the support fragment manager, with tabIndex as
        // the one shown first.
        binding.fragments.setup(supportFragmentManager, tabs.map { it.fragment }, tabIndex)

        viewModel.events.observe(this) { effect ->
            when (effect) {
                is DashboardEffect.Idle -> {
                    // Idle moves the bar to tab 2, the Rewards tab.
                    binding.bottomNavigation.setSelectedTab(2)
                }
                is DashboardEffect.Dismiss -> {
                    refreshFavouritesData()
                }
                is DashboardEffect.ShowGooglePlayPage -> {
                    val intent = Intent(Intent.ACTION_VIEW, effect.playlink)
                    startActivity(intent)
                }
                is DashboardEffect.ShowNotification -> {
                    InAppNotification.Builder(this)
                        .setTitle(effect.popUp.title)
                        .setBody(effect.popUp.description)
                        .setUseTycLayout(false)
                        .setViewTimeout(5000)
                        .setImageUrl(effect.popUp.image)
                        .build()
                        .show()
                    // Delivery is reported only when the effect carries a content key.
                    effect.contentKey?.let { key -> viewModel.notificationDelivered(key) }
                }
                is DashboardEffect.ShowError -> handleError(effect.error)
            }
        }
        viewModel.showFavouriteSitePromptIfNeeded()
        viewModel.getNotifications()

        viewModel.reportPermissions(
            NotificationsHelper.areNotificationsEnabled(this),
            NotificationsHelper.getLocationPermissionLevel(this)
        )

        // The insets are returned unconsumed, so they keep propagating to the bottom navigation's
        // listener as well.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets -> dispatchWindowInsets(windowInsets) }

        // The extra-driven prompts run after the view model is observing, so button clicks in them
        // reach a live observer.
        showInAppNotification()
        showFavouriteSiteDialog()
        showAskForReviewDialog()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission prompt is limited to API 23 and above, where runtime permissions
            // exist.
            showPermissionDialog(BasePermissionActivity.Style.PIC)
        }

        // Notification permission is checked only on API 33 and above, and only once location
        // permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isLocationPermissionGranted()) {
            checkNotificationPermission()
        }
    }

    /** Shows the tab at [index] (0 Person, 1 Home, 2 Rewards), as a tap on it would. */
    fun selectTab(index: Int) = binding.bottomNavigation.setSelectedTab(index)

    fun stopTabs() {
        forEachTab(StopTabsAction)
    }

    fun startTabs() {
        forEachTab(StartTabsAction)
    }

    /**
     * Dismisses any dialog or notification still showing, so none is left attached to this
     * activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        favouriteDialog?.dismiss()
        inAppNotification?.dismiss()
        tabDialog?.dismiss()
        reviewDialog?.dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded to every tab fragment, not just the visible one.
        forEachTab { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshUnreadMessageCount()
        // When the view model supplies a tab, it is selected without animation.
        viewModel.consumeInitialTab { tab ->
            binding.bottomNavigation.setSelectedTab(tab, isAnimate = false)
        }
    }

    /**
     * Location results are not acted on here.
     */
    override fun onLocationResult(granted: Boolean) {}

    // Tabs are only set once onCreate has run.
    private fun forEachTab(action: (DashboardFragment) -> Unit) {
        if (::tabs.isInitialized) {
            // The unchecked cast requires every tab fragment to implement DashboardCallbacks.
            tabs.forEach { action(it.fragment as DashboardFragment) }
        }
    }

    private fun applyWindowInsets(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Posting defers the reads of root and bar sizes until after the current pass, when they
        // may not yet be measured. Only the bottom system-bar inset is passed on.
        binding.bottomNavigation.post {
            viewModel.setBounds(
                DashboardViewBounds(
                    binding.root.width,
                    binding.root.height,
                    binding.bottomNavigation.height,
                    insets.bottom
                )
            )
        }
        // Returning the insets unchanged leaves them available to other views.
        return windowInsets
    }

    private fun dispatchWindowInsets(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the system-bar portion is published. Other inset types are not forwarded to
        // observers.
        windowInsetProvider.backingLiveData.value = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        return windowInsets
    }

    private fun refreshFavouritesData() {}

    private fun showInAppNotification() {
        // Absent on most launches, in which case nothing is shown.
        val detail = intent.getParcelableExtra<InAppNotificationDetail>(_IN_APP_NOTIFICATION_EXTRA)
        if (detail != null) {
            inAppNotification = InAppNotification.Builder(this)
                .setTitle(detail.title)
                .setBody(detail.text)
                .setUseTycLayout(detail.useTYCLayout)
                .setViewTimeout(5000)
                .setImage(BitmapFactory.decodeResource(resources, detail.imageRes))
                .build()
            inAppNotification?.show()
            // Removing the extra means a second call on this intent finds nothing to show.
            intent.removeExtra(_IN_APP_NOTIFICATION_EXTRA)
        }
    }

    private fun showFavouriteSiteDialog() {
        // Without a site id no dialog is built. When one is present, both buttons pass it to the
        // view model.
        val siteId = intent.getStringExtra(_WBC_ORDER_FAVOURITE_SITE_ID_EXTRA) ?: return
        val dialog = BasicDialog(
            this,
            DialogModel.Basic(
                title = literal(getText(R.string.add_fav_site_dialog_title)),
                content = literal(getText(R.string.add_fav_site_dialog_body)),
                primaryButton = DialogModel.ButtonSpec(
                    text = resource(R.string.add_fav_site_dialog_confirm),
                    onClick = {
                        viewModel.favouriteSitePromptConfirmClicked(siteId)
                        true
                    }
                ),
                secondaryButton = DialogModel.ButtonSpec(
                    text = resource(R.string.add_fav_site_dialog_decline),
                    onClick = {
                        viewModel.favouriteSitePromptDenyClicked(siteId)
                        true
                    }
                ),
                color = DialogModel.Color.Red
            )
        )
        favouriteDialog = dialog
        dialog.show()
        // The id is removed so the prompt is not rebuilt from this intent again.
        intent.removeExtra(_WBC_ORDER_FAVOURITE_SITE_ID_EXTRA)
    }

    private fun showAskForReviewDialog() {
        // The default is true, so an intent built without this extra, not via createIntent, still
        // shows the review prompt.
        val shouldAsk = intent.getBooleanExtra(_WBC_ORDER_ASK_FOR_REVIEW_EXTRA, true)
        if (shouldAsk) {
            reviewDialog = BasicDialog(
                this,
                DialogModel.Basic(
                    title = resource(R.string.review_dialog_title),
                    content = resource(R.string.review_dialog_body),
                    drawable = R.drawable.review_dialog_image,
                    primaryButton = DialogModel.ButtonSpec(
                        text = resource(R.string.review_dialog_rate),
                        onClick = {
                            viewModel.callToReviewRateClicked()
                            true
                        }
                    ),
                    secondaryButton = DialogModel.ButtonSpec(
                        text = resource(R.string.review_dialog_dismiss),
                        onClick = {
                            viewModel.callToReviewDismissClicked()
                            true
                        }
                    )
                )
            )
            reviewDialog?.show()
            // The flag is set to false rather than removed, because a removed key would read back
            // as the true default.
            intent.putExtra(_WBC_ORDER_ASK_FOR_REVIEW_EXTRA, false)
        }
    }
}
