/*
 * Shows a linking screen whose logo, benefit list, consent links and link button are filled from
 * the view model's link info when an Empty event arrives. The link button is usable only while the
 * consent checkbox is ticked, and the box is cleared on every pause. Pressing the button tracks
 * the campaign and launches a loading activity through the host's result launcher, finishing the
 * host when it returns RESULT_OK.
 */
package com.bp.bpmenz.ixrimex

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.ErrorHandlingFragment
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import app.databinding.ListItemBinding3
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ixrimex.EdrBenefitsAdapter
import app.ixrimex.EdrLinkState as EdrLinkSettingsEvent
import app.ixrimex.EdrLinkSettingsViewModel
import app.common.CampaignTracker
import app.ui.MarkdownBindings.loadImage
import app.ui.MarkdownBindings.setMarkdownWithAction

class EdrRewardsFragment : ErrorHandlingFragment() {

    private val viewModel: EdrLinkSettingsViewModel by ErrorHandlingFragment.ErrorHandlingLazy(viewModel<EdrLinkSettingsViewModel>())

    private lateinit var binding: ListItemBinding3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = ListItemBinding3.inflate(inflater)
        val layout = LinearLayoutManager(requireContext())
        layout.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layout
        // Ticking enables the button at full opacity; unticking disables it and dims it to 0.4.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.edrLinkButton.isEnabled = isChecked
            binding.edrLinkButton.alpha = if (isChecked) 1.0f else 0.4f
        }
        // Observing uses viewLifecycleOwner and touches binding, so it must follow the inflate
        // above.
        observeEvents()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // If the box was ticked, this fires the listener above, so the button is disabled again
        // when the user returns.
        binding.checkBox.isChecked = false
    }

    private fun observeEvents() {
        viewModel.events.observe(viewLifecycleOwner) { event ->

            when {
                // Only Empty events bind the screen; any other event is ignored here.
                event is EdrLinkSettingsEvent.Empty -> bindLinkInfo()
            }
        }
    }

    private fun bindLinkInfo() {
        // Nothing is bound while link info is still null.
        val linkInfo = viewModel.linkInfo.value ?: return
        loadImage(binding.edrLogo, linkInfo.logo)
        binding.recyclerView.adapter = EdrBenefitsAdapter(linkInfo.benefits)
        binding.recyclerView.suppressLayout(true)
        setMarkdownWithAction(binding.edrConsentLinks, linkInfo.agreements) { linkUrl ->
            CampaignTracker.trackCampaign(linkUrl, AppDependencies.instance.analytics)
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
            startActivity(i)
        }

        binding.edrLinkButton.text = linkInfo.button
        setLinkClickListener(binding.edrLinkButton, linkInfo.link)
    }

    private fun setLinkClickListener(textView: TextView, linkUrl: String) {
        textView.setOnClickListener {
            CampaignTracker.trackCampaign(linkUrl, AppDependencies.instance.analytics)
            // The host must be a BaseActivity, or this cast throws.
            val baseAct = activity as BaseActivity
            baseAct.resultLauncher.launch(EdrLoadingActivity.createIntent(BPMeApplication.getActivityContext(), linkUrl)) {
                // The activity is read again when the result arrives.
                if (it.resultCode == Activity.RESULT_OK) (activity as BaseActivity).finish()
            }
        }
    }

    companion object
}
