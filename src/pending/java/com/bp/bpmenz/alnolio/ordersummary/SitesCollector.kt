/*
 * Loads sites into the session. Success keeps only sites with coffee pre-order enabled, stores
 * them on the session user and publishes them. It then runs the optional callback and ends
 * loading. Failure ends loading and sends an error dialog effect.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.alnolio.ordering.WbcSessionUserData
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import kotlinx.coroutines.flow.FlowCollector

class SitesCollector(
    private val viewModel: OrderSummaryViewModel,
    private val onComplete: (() -> Unit)?
) : FlowCollector<Result<WbcSite.Wrapper>> {
    override suspend fun emit(value: Result<WbcSite.Wrapper>) {
        value.onSuccess { wrapper ->
            val filteredSites = wrapper.sites.filter { it.isCoffeePreOrderEnabled }
            // Copies the existing session user with the new list, or creates one when none exists.
            // For example, 5 sites with 2 enabled store and publish just those 2.
            viewModel.sessionData.currentSessionUser =
                    viewModel.sessionData.currentSessionUser?.copy(
                        melbeDex = filteredSites
                    ) ?: WbcSessionUserData(melbeDex = filteredSites)
            viewModel.melbeDexLiveData.value = filteredSites
            // The callback runs before loading is cleared. A null callback is skipped.
            onComplete?.invoke()
            viewModel.loadingLiveData.value = false
        }
        value.onFailure {
            viewModel.loadingLiveData.value = false
            viewModel.sendEffect(OrderSummaryEffect.ShowErrorDialog(it))
        }
    }
}
