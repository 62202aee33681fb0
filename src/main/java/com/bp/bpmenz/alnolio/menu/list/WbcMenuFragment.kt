/*
 * Shows one site's beverage menu as a pager with hot and cold segment tabs, above a horizontal
 * strip of recent favourite orders. onCreate builds the recent-orders adapter and picks the
 * starting category from a remote flag. onViewCreated opens the site from the navigation arguments
 * or the activity intent, then observeState subscribes to the view model's events and adapter
 * flow. Each BeverageListState event updates views, navigates, or passes data to the
 * activity-scoped WbcMainMenuViewModel. The pager adapter is stored in the view model and
 * installed on the pager through callbacks handed to refreshBeverages.
 */
package com.bp.bpmenz.alnolio.menu.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ErrorHandlingFragment
import menu.beverage.WbcMenuArgs
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcMenuScreen
import com.bp.bpmenz.models.alnolio.ordering.Beverage
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.alnolio.menu.WbcMainMenuViewModel
import app.common.hide
import app.common.literal
import app.common.resource
import app.common.setScrollFlagsEnabled
import app.common.show
import app.core.NoOpListener
import app.databinding.AppBarPagerBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.menu.BeverageFragmentAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import menu.recentorders.RecentOrdersAdapter
import res.R

/**
 * Covers the whole-list notifyDataSetChanged calls made on both the recent-orders strip and the
 * pager adapter.
 */
@SuppressLint("NotifyDataSetChanged")
class WbcMenuFragment : ErrorHandlingFragment() {

    /**
     * Stopped in onCreate and started again only after a RecentOrdersLoaded event arrives.
     */
    private val favoriteService: NoOpListener by inject()
    private val viewModel: WbcMenuViewModelImpl by ErrorHandlingFragment.ErrorHandlingLazy(viewModel<WbcMenuViewModelImpl>())
    /**
     * Activity-scoped, so it is shared with other screens of the same activity: the selected site,
     * recent-order clicks, the site menu and the navigation back to start.
     */
    private val menuViewModel: WbcMainMenuViewModel by activityViewModel()
    /**
     * Emptied on Error, refilled on RecentOrdersLoaded and shrunk by one item on
     * RecentOrderSelected.
     */
    private var recentOrders = arrayListOf<RecentPelneRo>()

    private lateinit var binding: AppBarPagerBinding
    /**
     * Created in onCreate, before onCreateView attaches it to binding.list.
     */
    lateinit var adapter: RecentOrdersAdapter

    /**
     * Overwritten in onCreate from the remote flag. It decides the starting category, whether the
     * pager swipes, and the bottom bar scroll flags.
     */
    private var hotColdTabEnabled = true

    /**
     * site may be null; onViewCreated then falls back to the activity intent extras.
     */
    private val args: WbcMenuArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        favoriteService.onStop()
        val analytics = AppDependencies.instance.analytics

        analytics.setCurrentScreen(
            requireActivity(),
            WbcMenuScreen
        )
        // The adapter holds this same list object, so recent orders must be changed in place
        // (clear, addAll, remove) and then notified. Assigning a new list to recentOrders would leave
        // the adapter showing the old one.
        adapter = RecentOrdersAdapter(
            recentOrders,
            {
                menuViewModel.recentOrderClicked(it)
            },
            {
                showRemoveFavoriteDialog(it)
            }
        )
        // Read once per fragment creation. True starts on hot drinks, so the segment tabs drive
        // the list; false starts on ALL.
        hotColdTabEnabled = AppDependencies.instance.analytics.getRemoteBoolean("cold_hot_tab")
        if (hotColdTabEnabled) {
            viewModel.setCategory(Beverage.ProductCategory.hot_drink)
        } else {
            viewModel.setCategory(Beverage.ProductCategory.ALL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The adapter-reset callbacks and the flow collector dereference binding, so none of them
        // may run before this assignment.
        binding = AppBarPagerBinding.inflate(inflater)
        with(binding.list) {
            adapter = this@WbcMenuFragment.adapter
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        }

        binding.apply {
            // Back is not handled here directly; the view model answers with a BackPressed event,
            // which is handled in observeState.
            actionBar.setBackCallback {
                viewModel.onBack()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation arguments win. If they carry no site, the extras are used, with recent orders
        // defaulting to false. With no site in either place openSite is never called, though
        // showRecentOrders is still set when an intent exists.
        args.apply {
            if (site != null) {
                viewModel.showRecentOrders = shouldShowRecentOrders
                viewModel.openSite(site, shouldShowRecentOrders)
            } else {
                val activityIntent = requireActivity().intent
                activityIntent?.apply {
                    val site: WbcSite? = getParcelableExtra("_EXTRA_SITE")
                    val shouldShowRecentOrders = getBooleanExtra("_EXTRA_RECENT_ORDERS", false)
                    viewModel.showRecentOrders = shouldShowRecentOrders
                    site?.let {
                        viewModel.openSite(it, shouldShowRecentOrders)
                    }
                }
            }
        }
        // Swiping between pager pages is allowed only when the hot/cold tabs are enabled.
        binding.setSwipeEnabled(hotColdTabEnabled)
        observeState()
    }

    private fun observeState() {
        // Collection is tied to the view lifecycle and stops when the view is destroyed. Each
        // emission only refreshes whatever adapter the pager currently holds.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.adapterFlow.collect(
                BeveragesFlowCollector(
                    this@WbcMenuFragment
                )
            )
        }
        menuViewModel.site.observe(
            viewLifecycleOwner,
            {
                // Site changes from the shared view model are forwarded to this screen's view
                // model; null values are ignored.
                it?.let(viewModel::onSiteSelected)
            }
        )

        viewModel.events.observe(
            viewLifecycleOwner
        ) { state ->
            when (state) {
                is BeverageListState.BackPressed -> {
                    Logger.log("ShowBusyTimePrompt")
                    // The busy-time prompt opens only while it has not yet been shown; otherwise
                    // back does nothing here. backActionCancel picks the close icon when true and
                    // the back icon when false.
                    if (!menuViewModel.busyTimePromptShown) {
                        findNavController().navigate(
                            WbcMenuFragmentDirections.actionToBusyTime(
                                state.backActionCancel,
                                if (state.backActionCancel) R.drawable.ic_close else R.drawable.ic_back
                            )
                        )
                    }
                }
                is BeverageListState.Error -> {
                    // On error the title is hidden and the recent-orders strip is emptied in
                    // place.
                    binding.titleText.hide()
                    recentOrders.clear()
                    binding.list.adapter?.notifyDataSetChanged()
                    // Scrolling flags are enabled only when the hot/cold tabs are off, the same
                    // rule used in setupBeverageTabs.
                    binding.bottomBar.layoutParams.setScrollFlagsEnabled(!hotColdTabEnabled)
                }
                is BeverageListState.Idle -> {
                    menuViewModel.navigateToStart()
                }
                is BeverageListState.ItemsLoaded -> {
                    // A fresh adapter is built from the loaded items and stored first. The
                    // callback passed to refreshBeverages then installs that stored adapter on the
                    // pager, and the tabs are rebuilt over the same items.
                    viewModel.setAdapter(BeverageFragmentAdapter(childFragmentManager, lifecycle, state.items))
                    viewModel.refreshBeverages(
                        state.items,
                        ResetAdapterAfterSiteChange(this)
                    )
                    setupBeverageTabs(state.items)
                }
                is BeverageListState.Empty -> {
                    Logger.log("site selection")
                    // An empty menu sends the user to site selection, with the flags set to finish
                    // once a site is chosen.
                    findNavController().navigate(
                        WbcMenuFragmentDirections.actionToMelbeDex(
                            cameViaBanner = true,
                            shouldFinishWithSite = true
                        )
                    )
                }
                is BeverageListState.NameEntered -> {
                    binding.titleText.text = getString(R.string.favorites_title, state.name)
                }
                is BeverageListState.RecentOrderSelected -> {
                    // Removal goes by equality. The strip's container is hidden once the last
                    // order is gone.
                    recentOrders.remove(state.recentOrder)
                    binding.tabContainer.apply{
                        if (recentOrders.isEmpty()) hide() else show()
                    }
                    binding.list.adapter?.notifyDataSetChanged()
                }
                is BeverageListState.RecentOrdersLoaded -> {
                    // The list is cleared and refilled rather than replaced, so the adapter keeps
                    // seeing the same list object.
                    recentOrders.clear()
                    recentOrders.addAll(state.recentOrdersList)
                    binding.tabContainer.apply{
                        if (state.recentOrdersList.isEmpty()) hide() else show()
                    }
                    binding.list.adapter?.notifyDataSetChanged()
                    favoriteService.onStart()
                }
                is BeverageListState.SiteSelected -> {
                    binding.apply {
                        amountText.text = state.site.siteName
                        subtitleText.isVisible = state.showNotFavouriteSite
                        // The logo shows only when isFavouriteSite is exactly true, so a null
                        // value hides it.
                        logo.isVisible = state.site.isFavouriteSite == true
                        content.setOnClickListener{
                            // Tapping the header content asks the view model to retry.
                            viewModel.onRetry()
                        }
                    }
                }
                is BeverageListState.SiteMenuLoaded -> {
                    menuViewModel.setSiteMenu(state.siteMenu)
                }
            }
        }
    }

    private fun setupBeverageTabs(beverages: ArrayList<Beverage>) {
        // hot_drink selects segment 0; every other value, including ALL and null, selects segment
        // 1. For example, with the flag off the category is ALL, so the cold segment appears
        // selected.
        val catIndex =
            if ((viewModel.category.value) == Beverage.ProductCategory.hot_drink) 0 else 1
        binding.bottomBar.layoutParams.setScrollFlagsEnabled(!hotColdTabEnabled)
        binding.segmentButton.populate(
            dataList = arrayListOf(
                getString(R.string.beverage_tab_hot),
                getString(R.string.beverage_tab_cold)
            ),
            selectedIndex = catIndex,
            defStyleAttr = R.attr.segmentStyle
        ) {
            // -1 means no segment is selected and is ignored. Index 0 maps to hot and any other
            // index to cold.
            if (it == -1) return@populate
            viewModel.setCategory(
                if (it == 0)
                    Beverage.ProductCategory.hot_drink
                else
                    Beverage.ProductCategory.cold_drink
            )
            // The beverages used here are the ones captured when the tabs were built, meaning the
            // items from the most recent ItemsLoaded event.
            viewModel.refreshBeverages(beverages, ResetAdapterAfterTabChange(this))
        }
    }

    private fun showRemoveFavoriteDialog(favouriteOrder: RecentPelneRo) {
        // Confirming passes the order to deleteFavouriteClicked. Cancel only returns true and does
        // nothing else.
        BasicDialog(
            requireContext(),
            DialogModel.Basic(
                title = getText(R.string.remove_fav_order_dialog_title).literal(),
                content = getString(R.string.remove_fav_order_dialog_message, favouriteOrder.favouriteOrderName).literal(),
                positiveButton = DialogModel.ButtonSpec(
                    label = resource(R.string.remove_fav_order_dialog_confirm),
                    onClick = {
                        viewModel.deleteFavouriteClicked(favouriteOrder)
                        true
                    }
                ),
                cancelButton = DialogModel.ButtonSpec(
                    label = resource(R.string.remove_fav_order_dialog_cancel),
                    onClick = { true }
                ),
                style = DialogModel.DialogStyle.Red
            )
        ).show()
    }

    /**
     * Invoked by refreshBeverages after a tab change. It reinstalls the adapter held by the view
     * model onto the pager and keeps a strong reference to the fragment.
     */
    private class ResetAdapterAfterTabChange(
        private val fragment: WbcMenuFragment
    ) : () -> Unit {

        override fun invoke() {
            fragment.binding.pager.adapter = fragment.viewModel.getAdapter()
        }
    }

    /**
     * Has the same body as ResetAdapterAfterTabChange, but is passed on the ItemsLoaded path
     * instead.
     */
    private class ResetAdapterAfterSiteChange(
        private val fragment: WbcMenuFragment
    ) : () -> Unit {

        override fun invoke() {
            fragment.binding.pager.adapter = fragment.viewModel.getAdapter()
        }
    }

    private class BeveragesFlowCollector(
        private val fragment: WbcMenuFragment
    ) : FlowCollector<BeverageFragmentAdapter?> {

        /**
         * The emitted adapter is ignored. If the pager has no adapter, the call does nothing.
         */
        override suspend fun emit(value: BeverageFragmentAdapter?) {
            fragment.binding.pager.adapter?.notifyDataSetChanged()
        }
    }
}
