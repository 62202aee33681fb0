package com.bp.bpmenz.dashboard.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.base.ErrorHandlingFragment
import app.dashboard.DashboardCallbacks
import app.databinding.HomeBinding
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.dashboard.DashboardViewModel
import com.bp.bpmenz.dashboard.home.paymentmethodselection.PaymentMethodSelectionBottomSheet
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.alnolio.menu.WbcMainMenuActivity
import com.bp.bpmenz.fenbenex.FenbeNexMainActivity
import com.bp.bpmenz.fenbenex.carsiteselect.FenbeNexSiteSelectActivity
import com.bp.bpmenz.fenbenex.learnaboutpic.LearnPicBottomSheetActivity
import com.bp.bpmenz.alnolio.currentorders.WbcCurrentOrdersActivity
import com.bp.bpmenz.carwash.learnaboutcarwash.LearnCarWashBottomSheetActivity
import com.bp.bpmenz.carwash.menu.PurchaseCarWashMenuActivity
import com.bp.bpmenz.carwash.siteselect.CarWashSiteSelectActivity
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.payincarsn.FenbeNexSnMainActivity
import com.bp.bpmenz.promotions.countdownsummer.CountdownSummerActivity
import com.bp.bpmenz.promotions.countdownsummer.CountdownSummerPromoActivity
import com.bp.bpmenz.promotions.lovethewash.LoveTheWashActivity
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaActivity
import com.bp.bpmenz.quavoro.landing.TYCLandingActivity
import com.bp.bpmenz.payment.SydaRixActivity
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import com.bp.bpmenz.transactions.TransactionsActivity
import app.permissions.BasePermissionActivity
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

        // The header and tiles are built only with a header spacing: the top unsafe area once the
        // dashboard has measured it, none before.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { showState(it) }
        dashboardViewModel.bounds.observe(viewLifecycleOwner) { showState(viewModel.viewStateLiveData.value) }
        viewModel.events.observe(viewLifecycleOwner) { event -> onHomeEvent(event) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshOnResume()
    }

    private fun showState(state: HomeDashboardState?) {
        when (state) {
            is HomeDashboardState.HomeLoading -> {
                binding.setRefreshing(true)
                binding.messageText.text = state.loadingMessage
            }
            is HomeDashboardState.HomeDashboardData -> {
                binding.setRefreshing(false)
                controller.setData(state, dashboardViewModel.bounds.value?.topUnsafeAreaHeight ?: 0)
                binding.swipeRefresh.isRefreshing = false
            }
            null -> Unit
        }
    }

    private fun selectTab(index: Int) = (activity as? DashboardActivity)?.selectTab(index)

    private fun onHomeEvent(event: HomeEvent) {
        val context = context ?: return
        when (event) {
            is HomeEvent.ShowSiteMap, is HomeEvent.GoToMap -> startActivity(FindBPActivity.createIntent(context))
            is HomeEvent.GoToOrders -> startActivity(TransactionsActivity.createIntent(context))
            is HomeEvent.GoToFindBP -> startActivity(FindBPActivity.createIntent(context))
            is HomeEvent.GoToWbcMenu -> startActivity(WbcMainMenuActivity.createIntent(context, event.preselectedSite, true))
            is HomeEvent.GoToOrderNow -> startActivity(WbcMainMenuActivity.createIntent(context, null, true))
            is HomeEvent.GoToCurrentOrders -> startActivity(WbcCurrentOrdersActivity.createIntent(context, event.currentOrders, event.keyTag))
            is HomeEvent.GoToPicSnProductSelect -> startActivity(FenbeNexSnMainActivity.newIntent(context, event.session, event.user))
            is HomeEvent.GoToPicSiteSelect -> startActivity(FenbeNexSiteSelectActivity.createIntent(context, event.sites, event.paymentMethod, event.user))
            is HomeEvent.GoToPicProductSelect -> startActivity(FenbeNexMainActivity.createSessionIntent(context, event.session, event.user))
            is HomeEvent.ShowLearnAboutPic -> startActivity(LearnPicBottomSheetActivity.createIntent(event.direction, event.buttonText, context))
            is HomeEvent.ShowTerms -> startActivity(TermsAndConditionsActivity.createIntent(context, null))
            is HomeEvent.ShowCarWashSiteSelect -> startActivity(CarWashSiteSelectActivity.createIntent(context, event.sites))
            is HomeEvent.ShowPurchaseCarWash ->
                startActivity(PurchaseCarWashMenuActivity.createIntent(context, event.siteId, event.siteName, event.sitePhoneNumber))
            is HomeEvent.ShowLearnAboutCarWash -> startActivity(LearnCarWashBottomSheetActivity.createIntent(context, event.showButton))
            is HomeEvent.ShowMenu -> selectTab(0)
            is HomeEvent.ReturnToHome -> selectTab(1)
            is HomeEvent.GoToRewards, is HomeEvent.GoToFuelOffers -> selectTab(2)
            is HomeEvent.GoToWallet -> startActivity(SydaRixActivity.launcher.createIntent(context))
            is HomeEvent.GoToSignIn -> startActivity(AddAasfCardActivity.createIntent(context))
            is HomeEvent.GoToLocationPrompt ->
                (activity as? BasePermissionActivity)?.showPermissionDialog(BasePermissionActivity.Style.PIC)
            is HomeEvent.GoToPaymentMethodSelection -> (activity as? BaseActivity)?.resultLauncher?.launch(
                PaymentMethodSelectionBottomSheet.createIntent(context, event.selectedPaymentMethod, event.allPaymentMethods)
            ) { result ->
                result.data?.getParcelableExtra<PaymentMethod>(
                    PaymentMethodSelectionBottomSheet._SELECTED_PAYMENT_METHOD_RETURN_EXTRA
                )?.let { viewModel.updatePaymentMethod(it) }
            }
            is HomeEvent.GoToLocationSettings -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            // hideLoading() shows the loading dialog and retry() dismisses it (ErrorHandler's names).
            is HomeEvent.ShowLoading -> hideLoading()
            is HomeEvent.HideLoading -> retry()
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
            is HomeEvent.GoToFreeInfo -> startActivity(ZalnoViaActivity.newIntent(context, event.promoId))
            is HomeEvent.ShowSummerPromo -> startActivity(CountdownSummerPromoActivity.createIntent(context, event.promoDetails))
            is HomeEvent.ShowCountdownSummer -> startActivity(Intent(context, CountdownSummerActivity::class.java))
            is HomeEvent.GoToCalnoLor -> startActivity(TYCLandingActivity.createIntent(context))
            is HomeEvent.GoToSettings -> startActivity(Intent(context, LoveTheWashActivity::class.java))
            is HomeEvent.ShowError -> {
                retry()
                binding.swipeRefresh.isRefreshing = false
                viewModel.clearRefreshing()
                showError(event.error)
            }
            else -> Unit
        }
    }
}
