package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.alnolio.ordering.WbcSessionOrderData

/**
 * Submits the session order, going through the site change confirmation first when [reloadSite] is set.
 */
class ConfirmOrderAction(
    private val reloadSite: Boolean,
    private val viewModel: WbcOrderSummaryViewModel,
    private val sessionData: WbcSessionOrderData
) : () -> Unit {
    /**
     * Runs the submission flow when the action is invoked as a function.
     */
    override fun invoke() {
        handleSessionOrder()
    }

    private fun handleSessionOrder() {
        // With reloadSite set, submission waits for the site change confirmation; the first
        // callback only re-enables retry, and the order is not submitted on that path.
        if (reloadSite) {
            viewModel.showSiteChangeConfirm({
                viewModel.setRetryEnabled(true)
            }) {
                viewModel.submitSessionOrder(sessionData)
            }
        } else {
            viewModel.submitSessionOrder(sessionData)
        }
    }
}
