/*
 * Shows a bottom sheet of actions for one order line, filled from navigation arguments. Duplicate,
 * customise and remove each log an analytics event and post a fragment result under one shared
 * request key. In that result the bundle key names the action and the value is the line's lineId.
 * Cancel and close only log and dismiss. The binding and item are set in onCreateView, so the
 * click handlers rely on that having run.
 */
package com.bp.bpmenz.alnolio.ordersummary.edititem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.OrderSummaryBSheetCancelEvent
import com.bp.bpmenz.app.OrderSummaryBSheetCustomiseEvent
import com.bp.bpmenz.app.OrderSummaryBSheetDeleteEvent
import com.bp.bpmenz.app.OrderSummaryBSheetDuplicateEvent
import app.databinding.BottomSheetBinding7
import app.ordersummary.args.WbcEditItemFragmentArgs
import com.bp.bpmenz.alnolio.ordersummary.PresentationModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

// A bottom sheet fragment to handle the editing of order items
class WbcEditItemFragment : BottomSheetDialogFragment() {

    /**
     * Despite its name, this holds the navigation arguments: showAddBtn and the PresentationModel
     * item.
     */
    private val viewModel: WbcEditItemFragmentArgs by navArgs()
    private val analytics: AnalyticsManager by inject()

    private lateinit var mItem: PresentationModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binding is lateinit and assigned only here, so reading it earlier throws.
        binding = BottomSheetBinding7.inflate(LayoutInflater.from(requireContext()))

        val addBtn = viewModel.showAddBtn
        mItem = viewModel.item

        binding.label3.text = mItem.name
        binding.label1.text = mItem.customisationString
        // label2 shows the allergen text only when allergenInfo is non-null; otherwise it is
        // removed from the layout.
        mItem.allergenInfo?.let {
            binding.label2.visibility = View.VISIBLE
            binding.label2.text = it
        } ?: run {
            binding.label2.visibility = View.GONE
        }

        // Duplicate button, dimmed and inactive unless adding is allowed
        if(addBtn) {
            binding.titleView.setOnClickListener { onDuplicateClicked() }
            binding.titleView.alpha = 1f
        } else {
            // A listener that does nothing keeps the dimmed view clickable without any effect.
            binding.titleView.setOnClickListener { onDisabledClick() }
            binding.titleView.alpha = 0.25f
        }

        // Customise button
        binding.subtitleView.setOnClickListener { onCustomiseClicked() }

        // Remove button
        binding.captionView.setOnClickListener { onRemoveClicked() }

        // Cancel action
        binding.frame.setOnClickListener { onCancelClicked() }

        // Close action
        binding.icon.setOnClickListener { onCloseClicked() }

        return binding.root
    }


    private fun onDuplicateClicked() {
        analytics.logEvent(OrderSummaryBSheetDuplicateEvent)
        setFragmentResult("WbcOrderSummaryFragment_REQUEST_KEY", bundleOf("DUPLICATE_ITEM" to mItem.item.lineId))
        dismiss()
    }

    private fun onDisabledClick() {
        // no-op
    }

    private fun onCustomiseClicked() {
        analytics.logEvent(OrderSummaryBSheetCustomiseEvent)
        // Unlike duplicate and remove, this does not dismiss, so the sheet stays open after the
        // result is posted.
        setFragmentResult("WbcOrderSummaryFragment_REQUEST_KEY", bundleOf("CUSTOMISE_ITEM" to mItem.item.lineId))
    }

    private fun onRemoveClicked() {
        analytics.logEvent(OrderSummaryBSheetDeleteEvent)
        setFragmentResult("WbcOrderSummaryFragment_REQUEST_KEY", bundleOf("REMOVE_ITEM" to mItem.item.lineId))
        dismiss()
    }

    private fun onCancelClicked() {
        analytics.logEvent(OrderSummaryBSheetCancelEvent)
        dismiss()
    }

    /**
     * Logs the same cancel event as onCancelClicked, so analytics cannot tell the two apart.
     */
    private fun onCloseClicked() {
        analytics.logEvent(OrderSummaryBSheetCancelEvent)
        dismiss()
    }

    private lateinit var binding: BottomSheetBinding7
}
