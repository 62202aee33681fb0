package com.bp.bpmenz.dashboard.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ErrorHandlingFragment
import app.dashboard.DashboardCallbacks
import app.databinding.HomeBinding
import com.bp.bpmenz.dashboard.DashboardViewModel
import com.bp.bpmenz.alnolio.menu.WbcMainMenuActivity
import com.bp.bpmenz.alnolio.currentorders.WbcCurrentOrdersActivity
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.payincarsn.FenbeNexSnMainActivity
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import com.bp.bpmenz.transactions.TransactionsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R

/**
 * The Home tab: the tile grid of [HomeViewModel] drawn by [HomeController], with pull to refresh.
 */
class HomeFragment : ErrorHandlingFragment(), DashboardCallbacks {

    companion object {
        private const val SPAN_COUNT = 2

        fun newInstance(): HomeFragment = HomeFragment()
    }

    private lateinit var binding: HomeBinding
    private lateinit var controller: HomeController
    private val dashboardViewModel by viewModel<DashboardViewModel>(ownerProducer = { requireActivity() })
    private val viewModel by viewModel<HomeViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setUser(dashboardViewModel)

        val margin = resources.getDimensionPixelSize(R.dimen.home_tile_margin)
        controller = HomeController(margin, margin, viewModel, dashboardViewModel)
        controller.spanCount = SPAN_COUNT
        binding.tileList.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        binding.tileList.adapter = controller.adapter

        binding.swipeRefresh.setOnRefreshListener { viewModel.refreshDashboardManually() }

        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            if (state is HomeDashboardState.HomeDashboardData) {
                controller.setData(state, null)
                binding.swipeRefresh.isRefreshing = false
            }
        }
        viewModel.events.observe(viewLifecycleOwner) { event -> onHomeEvent(event) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshOnResume()
    }

    private fun onHomeEvent(event: HomeEvent) {
        val context = context ?: return
        when (event) {
            is HomeEvent.ShowSiteMap, is HomeEvent.GoToMap -> startActivity(FindBPActivity.createIntent(context))
            is HomeEvent.GoToOrders -> startActivity(TransactionsActivity.createIntent(context))
            is HomeEvent.GoToFindBP -> startActivity(FindBPActivity.createIntent(context))
            is HomeEvent.GoToWbcMenu -> startActivity(WbcMainMenuActivity.createIntent(context, event.preselectedSite, false))
            is HomeEvent.GoToOrderNow -> startActivity(WbcMainMenuActivity.createIntent(context, null, true))
            is HomeEvent.GoToCurrentOrders -> startActivity(WbcCurrentOrdersActivity.createIntent(context, event.currentOrders, event.keyTag))
            is HomeEvent.GoToPicSnProductSelect -> startActivity(FenbeNexSnMainActivity.newIntent(context, event.session, event.user))
            is HomeEvent.ShowTerms -> startActivity(TermsAndConditionsActivity.createIntent(context, null))
            is HomeEvent.HideLoading -> hideLoading()
            is HomeEvent.GoToUri -> try {
                startActivity(Intent(Intent.ACTION_VIEW, event.uri))
            } catch (e: ActivityNotFoundException) {
                event.fallbackUri?.let { startActivity(Intent(Intent.ACTION_VIEW, it)) }
            }
            is HomeEvent.GoToStoreListing -> try {
                startActivity(Intent(Intent.ACTION_VIEW, event.deeplinkUri))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, event.webUri))
            }
            is HomeEvent.ShowError -> {
                binding.swipeRefresh.isRefreshing = false
                viewModel.clearRefreshing()
                showError(event.error)
            }
            else -> Unit
        }
    }
}
