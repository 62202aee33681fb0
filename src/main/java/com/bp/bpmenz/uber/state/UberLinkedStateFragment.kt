/*
 * Shows the linked state screen: it inflates TierBinding, fills its list with promotions from the
 * activity-scoped MyUberViewModel, and observes uberInfo to show the terms link and the tier view.
 * Each uberInfo emission rebuilds the promotions adapter, so its click handler captures the latest
 * info. Back press finishes the host activity, and tapping the title opens support.
 */
package com.bp.bpmenz.uber.state

import adapter.PromotionsAdapter
import adapter.SpacingItemDecoration
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.base.ErrorHandlingFragment
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.LinkEdrUberDriverEvent
import com.bp.bpmenz.app.SnSsuFlags
import com.bp.bpmenz.models.uber.Promotions
import com.bp.bpmenz.uber.MyUberViewModel
import app.common.CampaignTracker
import app.databinding.TierBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.ui.MarkdownBindings

class UberLinkedStateFragment : ErrorHandlingFragment() {
    /**
     * Shared with the host activity, so state set there or by other fragments of that activity is
     * seen here.
     */
    private val coreViewModel: MyUberViewModel by activityViewModel()

    private lateinit var binding: TierBinding

    /**
     * Read once when the fragment is constructed, so a later change to the flag is not picked up
     * by this instance.
     */
    private val isFeatureEnabled: Boolean = SnSsuFlags.instance.isSnSsuEnabled

    private val viewModel by inject<AnalyticsManager>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TierBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If uberInfo has no value yet, setupPromotions leaves the list without an adapter; the
        // observer below fills it once info arrives.
        coreViewModel.getPromotions()?.let { setupPromotions(it) }
        setupClickListeners()
        binding.list.addItemDecoration(SpacingItemDecoration(requireContext()))
        // Tied to the view lifecycle, so it is removed along with the view; back closes the whole
        // activity rather than popping a fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
        observeUberInfo()
    }

    private fun onButtonClick(view: View) {
        coreViewModel.openUberSupport()
    }

    private fun setupPromotions(items: List<Promotions>) {
        // The let yields null when uberInfo has no value, so the adapter is then cleared rather
        // than left as it was.
        binding.list.adapter = coreViewModel.uberInfo.value?.let { uberInfo ->
            PromotionsAdapter(items, uberInfo.hasActiveSyvaLioCard, isFeatureEnabled, uberInfo.ixriMex) {
                // Whether ixriMex is present picks the action: linking the account (with
                // an analytics event) or the general promotions screen.
                if (uberInfo.ixriMex != null) {
                    viewModel.logEvent(LinkEdrUberDriverEvent)
                    coreViewModel.openLinkAccountScreen()
                } else {
                    coreViewModel.openPromotions()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeUberInfo() {
        coreViewModel.uberInfo.observe(viewLifecycleOwner) {
            if (it != null && it.ixriMex != null) {
                // A null link becomes an empty string. The link is only shown when ixriMex
                // exists, and it is never hidden again by a later emission.
                MarkdownBindings.setMarkdownWithAction(this.binding.emptyText, it.uberTermsAndConditionsLink ?: "") { uri ->
                    CampaignTracker.trackCampaign(uri, AppDependencies.instance.analytics)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                }
                this.binding.emptyText.visibility = View.VISIBLE
            }
            // A null info or a null tier hides the tier view; otherwise the view is shown with
            // that tier's data.
            it?.tier?.let { data ->
                binding.tierView.visibility = View.VISIBLE
                binding.tierView.setTierData(data)
            } ?: run {
                binding.tierView.visibility = View.GONE
            }
            // Rebuilding here keeps the adapter's flags and click handler in step with the newest
            // uberInfo.
            coreViewModel.getPromotions()?.let { list -> setupPromotions(list) }
        }
    }

    private fun setupClickListeners() {
        binding.titleText.setOnClickListener(::onButtonClick)
    }
}
