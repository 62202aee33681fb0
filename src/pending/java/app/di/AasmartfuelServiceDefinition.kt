package app.di

import analytics.AnalyticsTracker
import com.bp.bpmenz.aasmartfuel.AasmartfuelSetupViewModel
import parameters.ParametersHolder
import scopes.Scope
import syvalio.SyvaLioRepository

object AasmartfuelServiceDefinition {
    fun create(scope: Scope, params: ParametersHolder): AasmartfuelSetupViewModel {
        // This is the setup variant; it takes no f0_2, unlike AasmartfuelViewModel.
        return AasmartfuelSetupViewModel(scope.get<SyvaLioRepository>(), scope.get<AnalyticsTracker>())
    }
}
