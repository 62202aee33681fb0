package com.bp.bpmenz.alnolio.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b3.BaseActivity
import b3.MenuNavigator
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.alnolio.ordering.Beverage
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.BeverageVariant
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import com.bp.bpmenz.models.alnolio.ordering.SelectedCustomisation
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.alnolio.busytimeprompt.BusyTimeActivity
import com.bp.bpmenz.alnolio.menuitem.WbcMenuItemActivity
import com.bp.bpmenz.alnolio.melbedex.WbcMelbeDexActivity
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity
import com.bp.bpmenz.R
import e2.Analytics
import e2.MenuEvents
import e2.MenuTracker
import i4.ActivityWbcMenuBinding
import o3.gone
import o3.toDialogText
import o3.toDialogTextRes
import o3.visible
import s3.OdometerDialog
import s3.OdometerDialogConfig
import v6.RecentOrdersAdapter
import v6.BeverageAdapter
import v6.MenuPresenter
import v6.MenuView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WbcMenuActivity : BaseActivity(), MenuView, ActionBarView.BackCallback {

    private lateinit var binding: ActivityWbcMenuBinding
    /**
     * The recent-orders adapter holds this same list, so it is cleared and refilled in place
     * rather than replaced; a new list would leave the adapter showing stale items.
     */
    private var recentOrders: ArrayList<RecentPelneRo> = ArrayList()
    private val tracker: MenuTracker by inject()
    private val navigator: MenuNavigator by viewModel()
    // The presenter receives the view and a provider for the navigator
    private val presenter: MenuPresenter by inject { parametersOf(this, { navigator }) }

    override fun onBackRequested() {
        presenter.onBackClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tracker.onCreate()

        Analytics.analytics().trackManager().trackEvent(this, MenuEvents.MENU_VIEWED)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wbc_menu)
        binding.recentOrdersList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recentOrdersList.adapter = RecentOrdersAdapter(
            recentOrders, { presenter.onRecentOrderClicked(it) }, { showRemoveFavoriteDialog(it) })
        binding.beveragesList.layoutManager = LinearLayoutManager(this)
        binding.actionBar.setBackCallback { presenter.onBackClicked() }
        binding.menuButton.setOnClickListener(::onButtonClick)

        // Without a site extra the presenter is never set up; both boolean extras default to false
        // when absent.
        intent.getParcelableExtra<WbcSite>(_EXTRA_SITE)?.let {
            presenter.setup(it, intent.getBooleanExtra(_EXTRA_RECENT_ORDERS, false),
                intent.getBooleanExtra(_EXTRA_BUSY_TIME_PROMPT_ALREADY_SHOWN, false))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onStop()
    }

    /**
     * The presenter is stopped before the superclass pause, mirroring onResume, where it starts
     * only after the superclass resume.
     */
    override fun onPause() {
        presenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
        // Rebinds visible beverage rows on return, since the list data may have changed while
        // another screen was in front.
        binding.beveragesList.adapter?.notifyDataSetChanged()
    }

    /**
     * The system back button goes through the presenter, the same path as the action bar back
     * button.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun showSite(site: WbcSite, isBackOptionVisible: Boolean) {
        binding.siteName.text = site.name
        binding.siteDivider.visibility = if (isBackOptionVisible) View.VISIBLE else View.GONE
        // The site info row shows only when hasSiteInfo is exactly true; null counts as false.
        binding.siteInfo.visibility = if (site.hasSiteInfo == true) View.VISIBLE else View.GONE
        binding.siteInfoButton.setOnClickListener(::onSiteInfoClick)
    }

    override fun showRecentOrdersHeader(name: String) {
        binding.recentOrdersHeader.text = getString(R.string.coffee_recent_orders_list_header, name)
    }

    override fun showRecentOrders(recentOrders: List<RecentPelneRo>) {
        this.recentOrders.clear()
        this.recentOrders.addAll(recentOrders)
        binding.recentOrdersContainer.apply { if (recentOrders.isEmpty()) gone() else visible() }
        binding.recentOrdersList.adapter?.notifyDataSetChanged()
        tracker.onRecentOrdersShown()
    }

    /**
     * A new adapter is created for each call, so every call replaces the whole beverage list
     * instead of updating it.
     */
    override fun showBeverages(items: ArrayList<Beverage>) {
        binding.beveragesList.adapter = BeverageAdapter(items) { beverage, view ->
            val transitionName = getString(R.string.tag_cup_transition)
            presenter.onBeverageClicked(beverage, TransitionTarget(view, transitionName))
        }
    }

    override fun openMelbeDex() {
        resultLauncher().launch(WbcMelbeDexActivity.intent(this, true), ::onSiteSelected)
    }

    override fun openBusyTimePrompt(isSiteOpen: Boolean) {
        resultLauncher().launch(
            BusyTimeActivity.intent(this, isSiteOpen, if (isSiteOpen) R.drawable.ic_close else R.drawable.icon_back),
            ::onBusyTimeResult)
    }

    override fun removeRecentOrder(recentOrder: RecentPelneRo) {
        recentOrders.remove(recentOrder)
        // The container is hidden once the last recent order is removed, matching the rule applied
        // in showRecentOrders.
        binding.recentOrdersContainer.apply { if (recentOrders.isEmpty()) gone() else visible() }
        binding.recentOrdersList.adapter?.notifyDataSetChanged()
    }

    override fun clearRecentOrders() {
        binding.recentOrdersContainer.gone()
        recentOrders.clear()
        binding.recentOrdersList.adapter?.notifyDataSetChanged()
    }

    override fun openMenuItem(beverage: Beverage,
                              variants: List<BeverageVariant>,
                              customisationCategories: List<BeverageCustomisationCategory>,
                              selectedCustomisations: List<SelectedCustomisation>) =
        startActivity(WbcMenuItemActivity.launcher.getIntent(
            this, beverage, variants, customisationCategories, selectedCustomisations))

    override fun openOrderSummary() {
        val intent = WbcOrderSummaryActivity.intent(this)
        // Clearing the task and starting a new one makes the order summary the only screen, so
        // back from it cannot return to this menu or earlier ordering screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK;
        startActivity(intent)
        finish()
    }

    override fun openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })

    override fun close() = finish()

    private fun onButtonClick(view: View) {
        presenter.onMenuButtonClicked()
    }

    private fun onSiteInfoClick(view: View) {
        presenter.onSiteInfoClicked()
    }

    /**
     * Cancelled or empty results are ignored and the current site stays in place; only a site
     * returned with RESULT_OK reaches the presenter.
     */
    private fun onSiteSelected(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.getParcelableExtra<WbcSite>(_EXTRA_SITE)
                ?.let { presenter.onSiteChanged(it) }
        }
    }

    /**
     * Any result other than RESULT_OK, including the user backing out of the prompt, closes the
     * menu as well.
     */
    private fun onBusyTimeResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            finish()
        }
    }

    private fun showRemoveFavoriteDialog(recentPelneRo: RecentPelneRo) {
        val titleText = getText(R.string.remove_fav_order_dialog_title).toDialogText()
        // The order name is inserted into the dialog body through the string resource's format
        // argument.
        val bodyText = getString(R.string.remove_fav_order_dialog_body, recentPelneRo.orderName).toDialogText()
        val confirmButton = OdometerDialogConfig.Button(R.string.remove_fav_order_positive_btn.toDialogTextRes()) {
            presenter.onRemoveRecentOrderConfirmed(recentPelneRo)
            // Returning true from a button handler lets the dialog dismiss after the action runs.
            true
        }
        val cancelButton = OdometerDialogConfig.Button(R.string.remove_fav_order_negative_btn.toDialogTextRes()) { true }
        val theme = OdometerDialogConfig.Theme.Red
        val dialogConfig = OdometerDialogConfig.Content(
            titleText = titleText,
            bodyText = bodyText,
            positiveButton = confirmButton,
            negativeButton = cancelButton,
            theme = theme)
        OdometerDialog(this@WbcMenuActivity, dialogConfig).show()
    }

    class TransitionTarget(private val view: View, private val tag: String)

    companion object {
        private const val _EXTRA_SITE = "_EXTRA_SITE"
        private const val _EXTRA_RECENT_ORDERS = "_EXTRA_RECENT_ORDERS"
        private const val _EXTRA_BUSY_TIME_PROMPT_ALREADY_SHOWN = "_EXTRA_BUSY_TIME_PROMPT_ALREADY_SHOWN"

        /**
         * busyTimePromptAlreadyShown defaults to false, so callers that omit it leave the
         * presenter to decide whether the prompt is shown.
         */
        fun createIntent(context: Context,
                         site: WbcSite,
                         shouldShowRecentOrders: Boolean,
                         busyTimePromptAlreadyShown: Boolean = false) =
                         Intent(context, WbcMenuActivity::class.java)
                         .putExtra(_EXTRA_SITE, site)
                         .putExtra(_EXTRA_RECENT_ORDERS, shouldShowRecentOrders)
                         .putExtra(_EXTRA_BUSY_TIME_PROMPT_ALREADY_SHOWN, busyTimePromptAlreadyShown)
    }
}
