/*
 * Shows the beverage menu for one site, with a horizontal row of recent orders above a vertical
 * beverage list. onCreate reads the site from its intent and passes it to presenter.openSite. From
 * then on, the screen only reacts to what the two view models post. BeverageListState values from
 * presenter fill the views, open other screens or close this one. MenuEvent values from
 * menuViewModel open the chosen item or the order summary. Every back route goes through
 * presenter.onBack, and the busy-time prompt that may follow can finish this activity through its
 * result.
 */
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
import app.base.BaseActivity
import app.common.hide as gone
import app.common.literal
import app.common.resource
import app.common.show as visible
import app.databinding.ActivityWbcMenuBinding
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcMenuScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.alnolio.ordering.Beverage
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.BeverageVariant
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import com.bp.bpmenz.models.alnolio.ordering.SelectedCustomisation
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.alnolio.busytimeprompt.BusyTimeActivity
import com.bp.bpmenz.alnolio.menu.list.BeverageListState
import com.bp.bpmenz.alnolio.menu.list.WbcMenuViewModelImpl
import com.bp.bpmenz.alnolio.menuitem.WbcMenuItemActivity
import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryActivity
import com.bp.bpmenz.R
import dialogs.BasicDialog
import dialogs.DialogModel
import menu.beverage.BeverageAdapter
import menu.recentorders.RecentOrdersAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class WbcMenuActivity : BaseActivity(), ActionBarView.BackCallback {

    /**
     * Assigned by setContentView in onCreate, so no view may be touched before that call.
     */
    private lateinit var binding: ActivityWbcMenuBinding
    /**
     * The same object is handed to RecentOrdersAdapter in onCreate and is never reassigned;
     * updates clear, add or remove in place and then notify the adapter.
     */
    private var recentOrders: ArrayList<RecentPelneRo> = ArrayList()
    /**
     * Handles site loading, retry, favourite deletion and back, and posts the BeverageListState
     * values handled in observeState.
     */
    private val presenter: WbcMenuViewModelImpl by viewModel()
    /**
     * Holds the selected beverage, the site menu and the busy-time flag, and posts MenuEvent
     * values.
     */
    private val menuViewModel: WbcMainMenuViewModel by viewModel()

    /**
     * The action-bar callback, the callback set at setBackCallback and onBackPressed all delegate
     * here, so back never finishes directly; the outcome returns as a BackPressed or Idle state.
     */
    override fun onBack() {
        presenter.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, WbcMenuScreen)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wbc_menu)
        // Recent orders scroll sideways, while the beverage list below uses the default vertical
        // layout.
        binding.recentOrdersList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recentOrdersList.adapter = RecentOrdersAdapter(
            recentOrders, { menuViewModel.recentOrderClicked(it) }, { showRemoveFavoriteDialog(it) })
        // No beverage adapter is set until an ItemsLoaded state arrives.
        binding.beveragesList.layoutManager = LinearLayoutManager(this)
        binding.actionBar.setBackCallback { presenter.onBack() }
        binding.menuButton.setOnClickListener(::onButtonClick)

        // Observers are attached before openSite runs, so the states that follow opening the site
        // reach the handlers.
        observeState()
        // Without a site extra the menu is never opened; both boolean extras default to false
        // when absent.
        intent.getParcelableExtra<WbcSite>(_EXTRA_SITE)?.let {
            // Stored on menuViewModel because the BackPressed handler reads it to decide whether
            // the busy-time prompt opens again.
            menuViewModel.busyTimePromptShown = intent.getBooleanExtra(_EXTRA_BUSY_TIME_PROMPT_ALREADY_SHOWN, false)
            presenter.openSite(it, intent.getBooleanExtra(_EXTRA_RECENT_ORDERS, false))
        }
    }

    /** The menu's states, as the menu view models post them, shown on this screen. */
    private fun observeState() {
        // For example, a BackPressed state with backActionCancel true opens the prompt with a
        // close icon, but only if busyTimePromptShown is false; otherwise nothing happens here.
        presenter.events.observe(this) {
            when (it) {
                is BeverageListState.SiteSelected -> showSite(it.site, it.showNotFavouriteSite)
                is BeverageListState.NameEntered -> showRecentOrdersHeader(it.name)
                is BeverageListState.RecentOrdersLoaded -> showRecentOrders(it.recentOrdersList)
                is BeverageListState.ItemsLoaded -> showBeverages(it.items)
                is BeverageListState.SiteMenuLoaded -> menuViewModel.setSiteMenu(it.siteMenu)
                is BeverageListState.RecentOrderSelected -> removeRecentOrder(it.recentOrder)
                is BeverageListState.Error -> clearRecentOrders()
                is BeverageListState.Empty -> openMelbeDex()
                is BeverageListState.BackPressed -> if (!menuViewModel.busyTimePromptShown) openBusyTimePrompt(it.backActionCancel)
                is BeverageListState.Idle -> close()
            }
        }
        // Refresh with no selected beverage opens nothing, and any event other than Refresh or
        // MenuNotFound is ignored.
        menuViewModel.events.observe(this) {
            when (it) {
                is MenuEvent.Refresh -> menuViewModel.selectedBeverage.value?.let { selected ->
                    openMenuItem(selected.beverage, selected.bevVariants, selected.bevCustomisationCategories, selected.defaultCustomisations)
                }
                is MenuEvent.MenuNotFound -> openOrderSummary()
                else -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the beverage rows on each return to this screen; before the first ItemsLoaded
        // the adapter is null and nothing happens.
        binding.beveragesList.adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        presenter.onBack()
    }

    fun showSite(site: WbcSite, isBackOptionVisible: Boolean) {
        binding.siteName.text = site.siteName
        binding.siteDivider.visibility = if (isBackOptionVisible) View.VISIBLE else View.GONE
        // The site info row shows only when the site has availability text.
        binding.siteInfo.visibility = if (site.siteAvailabilityText != null) View.VISIBLE else View.GONE
        binding.siteInfoButton.setOnClickListener(::onSiteInfoClick)
    }

    fun showRecentOrdersHeader(name: String) {
        // The entered name is formatted into the header string resource.
        binding.recentOrdersHeader.text = getString(R.string.coffee_recent_orders_list_header, name)
    }

    fun showRecentOrders(recentOrders: List<RecentPelneRo>) {
        // The parameter shadows the field, so the field is emptied and refilled with the new
        // entries rather than replaced.
        this.recentOrders.clear()
        this.recentOrders.addAll(recentOrders)
        // The whole recent-orders section is hidden when the list is empty and shown otherwise.
        binding.recentOrdersContainer.apply { if (recentOrders.isEmpty()) gone() else visible() }
        binding.recentOrdersList.adapter?.notifyDataSetChanged()
    }

    fun showBeverages(items: ArrayList<Beverage>) {
        // Each call replaces the previous adapter. A tap only records the beverage in
        // menuViewModel; the item screen opens later from a MenuEvent.Refresh that reads
        // selectedBeverage.
        binding.beveragesList.adapter = BeverageAdapter(items) { beverage, view ->
            val transitionName = getString(R.string.tag_cup_transition)
            TransitionTarget(view, transitionName)
            menuViewModel.selectBeverage(beverage)
        }
    }

    /** Another site is picked on the coffee flow's map, whose menu then opens in place of this one. */
    fun openMelbeDex() {
        // Passes a null site and carries this intent's recent-orders flag over, then finishes so
        // this menu is not left underneath.
        startActivity(WbcMainMenuActivity.createIntent(this, null, intent.getBooleanExtra(_EXTRA_RECENT_ORDERS, false)))
        finish()
    }

    fun openBusyTimePrompt(isSiteOpen: Boolean) {
        // The result goes to onBusyTimeResult. An open site gets the close icon and a closed one
        // gets the back icon.
        resultLauncher().launch(
            BusyTimeActivity.createIntent(this, isSiteOpen, if (isSiteOpen) R.drawable.ic_close else R.drawable.icon_back),
            ::onBusyTimeResult)
    }

    fun removeRecentOrder(recentOrder: RecentPelneRo) {
        // Removes the first equal entry only. If the order is absent, the list is unchanged but
        // the adapter is still notified.
        recentOrders.remove(recentOrder)
        binding.recentOrdersContainer.apply { if (recentOrders.isEmpty()) gone() else visible() }
        binding.recentOrdersList.adapter?.notifyDataSetChanged()
    }

    fun clearRecentOrders() {
        // Used on any Error state, so a failed load leaves no stale recent orders visible.
        binding.recentOrdersContainer.gone()
        recentOrders.clear()
        binding.recentOrdersList.adapter?.notifyDataSetChanged()
    }

    /**
     * Unlike the order-summary and site-switch paths, this activity stays open beneath the item
     * screen.
     */
    fun openMenuItem(beverage: Beverage,
                              variants: List<BeverageVariant>,
                              customisationCategories: List<BeverageCustomisationCategory>,
                              selectedCustomisations: List<SelectedCustomisation>) =
        startActivity(WbcMenuItemActivity.createAddIntent(
            this, beverage, variants, customisationCategories, selectedCustomisations))

    fun openOrderSummary() {
        val intent = WbcOrderSummaryActivity.createIntent(this)
        // Starts the summary as the root of a fresh task, clearing every activity already in the
        // task, this one included.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK;
        startActivity(intent)
        finish()
    }

    fun openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })

    fun close() = finish()

    private fun onButtonClick(view: View) {
        // The menu button only asks the presenter to retry; what is reloaded is decided there.
        presenter.onRetry()
    }

    private fun onSiteInfoClick(view: View) {
        // Toggles the info row. Its starting state was set by showSite from the site's
        // availability text.
        binding.siteInfo.visibility = if (binding.siteInfo.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun onSiteSelected(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.getParcelableExtra<WbcSite>(_EXTRA_SITE)
                ?.let { presenter.onSiteSelected(it) }
        }
    }

    private fun onBusyTimeResult(result: ActivityResult) {
        // Any result other than RESULT_OK, including the prompt being cancelled, closes the menu;
        // RESULT_OK keeps it open.
        if (result.resultCode != RESULT_OK) {
            finish()
        }
    }

    private fun showRemoveFavoriteDialog(recentPelneRo: RecentPelneRo) {
        // The title uses getText so any styling in the resource is kept, and the message has the
        // favourite's name formatted in.
        val dialogConfig = DialogModel.Basic(
            title = getText(R.string.remove_fav_order_dialog_title).literal(),
            message = getString(R.string.remove_fav_order_dialog_body, recentPelneRo.favouriteOrderName).literal(),
            positiveButton = DialogModel.ButtonSpec(resource(R.string.remove_fav_order_positive_btn)) {
                // Deletion is left to the presenter; the row leaves the list only when a
                // RecentOrderSelected state reaches removeRecentOrder.
                presenter.deleteFavouriteClicked(recentPelneRo)
                true
            },
            negativeButton = DialogModel.ButtonSpec(resource(R.string.remove_fav_order_negative_btn)) { true },
            style = DialogModel.DialogStyle.Red)
        BasicDialog(this@WbcMenuActivity, dialogConfig).show()
    }

    class TransitionTarget(private val view: View, private val tag: String)

    companion object {
        private const val _EXTRA_SITE = "_EXTRA_SITE"
        private const val _EXTRA_RECENT_ORDERS = "_EXTRA_RECENT_ORDERS"
        private const val _EXTRA_BUSY_TIME_PROMPT_ALREADY_SHOWN = "_EXTRA_BUSY_TIME_PROMPT_ALREADY_SHOWN"

        /**
         * Builds the only intent shape that onCreate reads. The keys are private to this
         * companion, and busyTimePromptAlreadyShown defaults to false, matching the default used
         * when reading it back.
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
