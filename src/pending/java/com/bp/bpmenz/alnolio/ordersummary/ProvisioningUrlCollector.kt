/*
 * Handles the provisioning URL result. Success ends loading, calls handleProvisioningUrl with the
 * option and opens the add-open-loop screen. Failure ends loading and sends an error dialog
 * effect.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.account.OpenLoopProvisioningURL
import kotlinx.coroutines.flow.FlowCollector

class ProvisioningUrlCollector(private val viewModel: OrderSummaryViewModel, private val provisioningOption: Boolean) :
    FlowCollector<Result<OpenLoopProvisioningURL>> {
    override suspend fun emit(value: Result<OpenLoopProvisioningURL>) {
        value.onSuccess {
            viewModel.loadingLiveData.value = false
            viewModel.handleProvisioningUrl(provisioningOption)
            // A null URL becomes an empty string, so the effect always carries a non-null value.
            viewModel.sendEffect(OrderSummaryEffect.GoToAddOpenLoopActivity(it.url.orEmpty()))
        }
        value.onFailure {
            viewModel.loadingLiveData.value = false
            viewModel.sendEffect(OrderSummaryEffect.ShowErrorDialog(it))
        }
    }
}
