/*
 * Shows the rewards list in a dashboard tab and turns rewards view-model output into UI work. In
 * onCreate it builds a RewardsController that forwards list actions to the view model, then
 * attaches two observers. View-state updates feed the controller and stop the pull-to-refresh
 * spinner, while navigation events log analytics and open detail screens, a dialog, the dialer or
 * a link. onCreateView and onViewCreated bind both view models to the layout, attach the
 * controller's adapter to the list and shift the refresh spinner below the top inset. The
 * dashboard host drives pause, resume, refresh and stop-loading through the onDashboard methods.
 */
package com.bp.bpmenz.dashboard.rewards

import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bp.bpmenz.R
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.RewardsQrDetailEvent
import com.bp.bpmenz.app.RewardsTileAasfEvent
import com.bp.bpmenz.app.RewardsTileAddAasfEvent
import com.bp.bpmenz.app.RewardsTileCarWashEvent
import com.bp.bpmenz.app.RewardsTileWbcEvent
import app.base.BaseActivity
import app.base.ErrorHandlingFragment
import app.common.CampaignTracker
import app.common.resource
import app.dashboard.DashboardCallbacks
import com.bp.bpmenz.dashboard.DashboardViewModel
import com.bp.bpmenz.dashboard.rewards.aasf.AasfDetailsBottomSheet
import com.bp.bpmenz.dashboard.rewards.carwash.CarWashLoyaltyBottomSheetActivity
import com.bp.bpmenz.dashboard.rewards.qrcode.QRDetailActivity
import com.bp.bpmenz.dashboard.rewards.wbc.WbcDetailsBottomSheet
import app.databinding.RewardsListBinding
import com.bp.bpmenz.findabp.FindBPActivity
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardsFragment : ErrorHandlingFragment(), DashboardCallbacks {

    companion object Factory{
        /**
         * Takes no arguments, so the fragment is created without an arguments bundle.
         */
        fun newInstance() : RewardsFragment {
            return RewardsFragment()
        }
    }

    private lateinit var controller: RewardsController
    private lateinit var binding: RewardsListBinding
    /**
     * Scoped to the hosting activity through ownerProducer, so this fragment shares one instance
     * with anything else in that activity asking for DashboardViewModel; rewardsViewModel below is
     * scoped to this fragment alone.
     */
    private val dashboardViewModel by viewModel<DashboardViewModel>(ownerProducer = {requireActivity()})
    private val rewardsViewModel by viewModel<RewardsViewModel>()
    /**
     * Kept so onDestroyView can dismiss a retry dialog that is still showing when the view goes
     * away.
     */
    private var dialog: BasicDialog? = null

    /**
     * Logs the add-card tile event first, then starts the add screen only while a context is
     * available; when detached the event is still logged but nothing opens.
     */
    private fun openAddAasfCard() {
        AppDependencies.instance.analytics.logEvent(RewardsTileAddAasfEvent)
        context?.let {
            startActivity(AddAasfCardActivity.createIntent(it))
        }
    }

    private fun observeRewardsEvents() {
        // Both observers use the fragment as lifecycle owner, so they are added once per fragment
        // instance, and LiveData only delivers to them once the fragment is started, which comes
        // after onCreateView has set binding.
        rewardsViewModel.viewState.observe(this, Observer {
            // Other view states are ignored here; the layout still sees the view model through
            // data binding set in onCreateView.
            if (it is RewardsState.RewardsData) {
                controller.setData(it)
                binding.refreshLayout.isRefreshing = false
            }
        })
        rewardsViewModel.events.observe(this) {
            // Runs before the when, so an event with dismissLoader set calls retry() in addition
            // to its own branch.
            if (it.dismissLoader) {
                retry()
            }
            when (it) {
                is RewardsNavigation.Dismiss -> {
                    hideLoading()
                }

                is RewardsNavigation.Idle -> {
                    openAddAasfCard()
                }

                is RewardsNavigation.GoToAABottomSheet -> {
                    AppDependencies.instance.analytics.logEvent(RewardsTileAasfEvent)
                    startActivity(AasfDetailsBottomSheet.createIntent(requireContext(), it.aasfCard, it.promo, it.thirsty))
                }

                is RewardsNavigation.GoToWbcBottomSheet -> {
                    AppDependencies.instance.analytics.logEvent(RewardsTileWbcEvent)
                    startActivity(WbcDetailsBottomSheet.createIntent(requireContext(), it.coffeeCard))
                }

                is RewardsNavigation.GoToCarWashBottomSheet -> {
                    AppDependencies.instance.analytics.logEvent(RewardsTileCarWashEvent)
                    startActivity(CarWashLoyaltyBottomSheetActivity.createIntent(requireContext(), it.carwash))
                }

                is RewardsNavigation.GoToQRDetailView -> {
                    AppDependencies.instance.analytics.logEvent(RewardsQrDetailEvent)
                    // The first child of the list is the source of the shared-element animation;
                    // when the list has no children, animationOptions stays null and the detail
                    // screen opens without shared elements.
                    val animView = binding.list.getChildAt(0)
                    var animationOptions: ActivityOptionsCompat? = null

                    if (animView != null) {
                        val title = animView.findViewById<FrameLayout>(R.id.rewards_title_separator_tv)
                        val subTitle = animView.findViewById<TextView>(R.id.separator_title_tv)
                        val image = animView.findViewById<ImageView>(R.id.item_rewards_image)
                        val imageBoundingView = animView.findViewById<CardView>(R.id.item_reward_image_bounding_box)

                        val sharedElementExitTransition = requireActivity().window.sharedElementExitTransition
                        // The listener fades the subtitle out as the exit transition starts and
                        // removes itself on end or cancel, so repeated taps do not pile listeners
                        // onto the window's shared exit transition.
                        sharedElementExitTransition.addListener(object : Transition.TransitionListener {
                            override fun onTransitionStart(transition: Transition) {
                                subTitle?.animate()?.setInterpolator(LinearInterpolator())
                                    ?.setDuration(150L)
                                    ?.setStartDelay(0)
                                    ?.alpha(0f)
                            }

                            override fun onTransitionEnd(transition: Transition) {
                                sharedElementExitTransition.removeListener(this)
                            }
                            override fun onTransitionCancel(transition: Transition) {
                                sharedElementExitTransition.removeListener(this)
                            }
                            override fun onTransitionPause(transition: Transition) {}
                            override fun onTransitionResume(transition: Transition) {}
                        })

                        // Title, image and its bounding card become the shared elements, while the
                        // subtitle is only faded.
                        animationOptions = QRDetailActivity.transitionOptions(requireActivity(), title, image, imageBoundingView)
                    }
                    val intent = QRDetailActivity.createIntent(context, 0, it.aasfState)
                    (activity as BaseActivity).resultLauncher.launch(intent, animationOptions) {
                        // Result codes of the QR detail screen: show the retry dialog or refresh
                        if(it.resultCode == 477) {
                            // Sent back through the event stream instead of handled here, so the
                            // dialog is built by the Retry branch of this same observer and the
                            // refresh by the Refresh branch.
                            rewardsViewModel.sendEvent(RewardsNavigation.Retry)
                        } else if(it.resultCode == 350) {
                            rewardsViewModel.sendEvent(RewardsNavigation.Refresh)
                        }
                        // Looks up the first child again on return instead of reusing animView,
                        // then fades its subtitle back to full opacity over 150 ms to undo the
                        // fade from the exit transition.
                        val returnAnimView = binding.list.getChildAt(0)
                        if (returnAnimView != null) {
                            val subTitle = returnAnimView.findViewById<TextView>(R.id.separator_title_tv)
                            subTitle?.animate()
                                ?.setInterpolator(LinearInterpolator())
                                ?.setDuration(150L)
                                ?.setStartDelay(0)
                                ?.alpha(1f)
                        }
                    }
                }

                is RewardsNavigation.Loading -> {
                    // For the Loading event this opens the station finder with a single filter
                    // value and a true flag.
                    startActivity(FindBPActivity.Launcher.createIntent(requireContext(),
                            arrayOf("bpme_car_wash"), true))
                }

                is RewardsNavigation.Retry -> {
                    // The positive button asks the view model to replace the AASF card. The
                    // negative button opens the dialer prefilled with the number from
                    // R.string.call_text; ACTION_DIAL does not place the call itself. Both
                    // handlers return true.
                    dialog = BasicDialog(requireContext(), DialogModel.Basic(
                        resource(R.string.retry_text),
                        resource(R.string.advices_text),
                        positiveButton = DialogModel.Button(resource(R.string.reset)) {
                            rewardsViewModel.replaceAasfCard()
                            true
                        },
                        negativeButton = DialogModel.Button(resource(R.string.call_now_text)) {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = android.net.Uri.parse("tel:" + getString(R.string.call_text))
                            startActivity(intent)
                            true
                        }
                    ))
                    dialog?.show()
                }
                is RewardsNavigation.ShowError -> {
                    handleError(it.error)
                }

                is RewardsNavigation.Refresh -> {
                    rewardsViewModel.refresh()
                }

                is RewardsNavigation.GoToEdrBottomSheet -> {
                    // The same cplHintText is tracked as the campaign and opened as the URI with
                    // ACTION_VIEW, so it has to parse as a URI some installed app can view.
                    CampaignTracker.trackCampaign(it.tile.cplHintText,AppDependencies.instance.analytics)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = android.net.Uri.parse(it.tile.cplHintText)
                    requireContext().startActivity(intent)
                }

            }

        }
    }

    fun onDashboardPause() {
        rewardsViewModel.onPause()
    }

    /**
     * Both this and onResume forward to rewardsViewModel.onResume, so the view model gets that
     * call from the fragment's own lifecycle and from the dashboard host.
     */
    fun onDashboardResume() {
        rewardsViewModel.onResume()
    }

    fun onDashboardRefresh() {
        // The dashboard-triggered refresh uses the loading variant, while the swipe gesture in
        // onViewCreated calls plain refresh.
        rewardsViewModel.refreshWithLoading()
    }

    override fun onResume() {
        super.onResume()
        rewardsViewModel.onResume()
    }

    fun onDashboardStopLoading() {
        rewardsViewModel.stopLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller must exist before observers are added, because the viewState observer
        // calls controller.setData; list actions go straight to rewardsViewModel.handleAction.
        controller = RewardsController({rewardsViewModel.handleAction(it)})
        observeRewardsEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RewardsListBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData in the bound view models update the layout.
        binding.lifecycleOwner = this
        binding.setRewardsState(rewardsViewModel)
        binding.setDashboardState(dashboardViewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = controller.adapter

        // Both spinner offsets move down by the top unsafe height, and the slingshot distance is
        // their gap divided by 1.25. For example, offsets 0 and 64 with a 24 px inset become 24
        // and 88; the gap stays 64, and 64 / 1.25 = 51.2 truncates to 51.
        dashboardViewModel.bounds.observe(viewLifecycleOwner, Observer { bounds ->
            val progressViewStartOffset = binding.refreshLayout.progressViewStartOffset + bounds.topUnsafeAreaHeight
            val progressViewEndOffset = binding.refreshLayout.progressViewEndOffset + bounds.topUnsafeAreaHeight

            binding.refreshLayout.setProgressViewOffset(false, progressViewStartOffset, progressViewEndOffset)
            binding.refreshLayout.setSlingshotDistance(((progressViewEndOffset - progressViewStartOffset) / 1.25).toInt())
        })

        // Swipe-to-refresh calls plain refresh; the spinner is turned off in the viewState
        // observer once RewardsData arrives.
        binding.refreshLayout.setOnRefreshListener { rewardsViewModel.refresh() }
    }
}
