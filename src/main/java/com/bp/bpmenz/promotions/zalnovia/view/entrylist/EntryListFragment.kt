/*
 * Shows one step of a promotion as a list of tasks, driven by parcelable step attributes passed in
 * the fragment arguments. onCreateView reads those attributes, binds the header, fills the adapter
 * from the first tab and builds a segmented control whose choices go to the view model. After that
 * the view model drives the screen: its tab LiveData replaces the description and tasks, and its
 * event LiveData opens a URL, starts the feedback screen or finishes the host activity. Back
 * presses from the system and from the action bar both go to navigateBack.
 */
package com.bp.bpmenz.promotions.zalnovia.view.entrylist

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ErrorHandlingFragment
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.FreeFuelPromoTaskScreen
import com.bp.bpmenz.feedback.FeedbackActivity
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaState
import app.databinding.ZalnoViaListBinding
import promotions.zalnovia.EntryListAdapter
import promotions.zalnovia.EntryListStepViewModel
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ArrayIds

class EntryListFragment : ErrorHandlingFragment() {

    val viewModel: EntryListStepViewModel by viewModel()
    val adapter = EntryListAdapter()
    private var stepAttributes: ZalnoViaAttributes.EntryListStepAttributes? = null
    private val analytics: AnalyticsManager by inject()

    lateinit var binding: ZalnoViaListBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // requireArguments throws if the fragment has no argument bundle. A bundle without
        // ARG_ATTRIBUTE gives null, which skips the whole setup block below, while the back
        // handling and observers still attach.
        stepAttributes = requireArguments().getParcelable(ARG_ATTRIBUTE)
        binding = ZalnoViaListBinding.inflate(inflater, container, false)
        stepAttributes?.let { attrs ->
            bindData(attrs)
            viewModel.setEntryListStep(stepAttributes)
            binding.recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {

            }
            adapter.setAssets(attrs.assets)
            adapter.setDisabledStatusKeys(attrs.disabledStatusKeys)
            binding.recyclerView.adapter = adapter
            val tab1 = attrs.tabs.firstOrNull()
            Logger.log("tasks: ${tab1?.tasks?.size}")
            // Seeds the list before any tab event arrives; with no tabs or no tasks the adapter
            // gets an empty list.
            adapter.setTasks(tab1?.tasks ?: listOf())
            // firstOrNull() keeps an empty tab list safe, like the adapter items above.
            binding.setListTab(attrs.tabs.firstOrNull())
            setupTabs(attrs)
        }
        // The callback is enabled and tied to viewLifecycleOwner, so it intercepts back only while
        // this view exists and is removed with it.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.navigateBack()
                }
            })
        observeState()
        binding.recyclerView.isNestedScrollingEnabled = false
        // Missing attributes report 0, so the user property becomes the string "0"; a totalCount
        // of 12 becomes "12".
        trackEntryCount(stepAttributes?.totalCount ?: 0)
        return binding.root
    }

    private fun trackEntryCount(entries: Int) {
        analytics.logEvent(FreeFuelPromoTaskScreen)
        analytics.setStringUserProperty(AnalyticsManager.UserProperty.FreeFuelEntriesProperty, entries.toString())
    }

    private fun observeState() {
        // Observers are bound to the view lifecycle, so updates stop when the view is destroyed
        // and start again with the new binding.
        viewModel.tab.observe(viewLifecycleOwner) { tab ->
            binding.apply {
                noteText.text = tab.description
                adapter.setTasks(tab.tasks)
            }
        }
        viewModel.events.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ZalnoViaState.Loading -> {
                    // A Loading event returns RESULT_OK with an empty intent to the caller and
                    // closes the host activity.
                    val returnIntent = Intent()
                    activity?.setResult(Activity.RESULT_OK, returnIntent)
                    activity?.finish()
                }
                is ZalnoViaState.UrlOpened -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.url)))
                is ZalnoViaState.Closed -> startActivity(FeedbackActivity.createIntent(requireContext()))
                else -> {
                    Logger.log(state.toString())
                }
            }
        }
    }

    private fun setupTabs(attribute: ZalnoViaAttributes.EntryListStepAttributes) {
        // Tab titles keep the order of attribute.tabs, so a callback position is also the index
        // passed to selectTab; index 0 starts selected.
        binding.segmentButton.populate(ArrayList(attribute.tabs.map { it.title }), 0, ArrayIds.segmentStyle) { position ->
                // only the first tab reattaches the list adapter
                when (position) {
                    0 -> {
                        viewModel.selectTab(0)
                        binding.recyclerView.adapter = adapter
                    }
                    else -> {
                        // Any position other than 0 selects the tab at that index.
                        viewModel.selectTab(position)
                    }
                }
        }
    }

    private fun bindData(data: ZalnoViaAttributes.EntryListStepAttributes) {
        binding.setViewModel(viewModel)
        // OR-ing keeps any flags the view already had and only adds underlining.
        binding.labelText.paintFlags = binding.labelText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.titleText.paintFlags = binding.titleText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.actionBar.setBackCallback { viewModel.navigateBack() }
        binding.setEntryListStep(data)
        binding.setAction(data.action)
        // A missing action or label leaves the title text null, so it shows empty.
        binding.titleText.text = data.action?.attributes?.label
    }

    companion object {
        private const val ARG_ATTRIBUTE = "attributes"
        /**
         * Stores the attributes under ARG_ATTRIBUTE, the same key onCreateView reads back.
         */
        fun newInstance(
                attributes: ZalnoViaAttributes.EntryListStepAttributes
        ): EntryListFragment = EntryListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ATTRIBUTE, attributes)
            }
        }
    }
}
