package app.di

import analytics.AnalyticsTracker
import androidx.lifecycle.f0_2
import com.bp.bpmenz.aasmartfuel.AasmartfuelViewModel
import parameters.ParametersHolder
import scopes.Scope
import syvalio.SyvaLioRepository

object AasmartfuelViewModelDefinition {
    fun create(scope: Scope, params: ParametersHolder): AasmartfuelViewModel {
        // f0_2 is resolved by type from the scope, so a binding for it must be present there.
        return AasmartfuelViewModel(scope.get<SyvaLioRepository>(), scope.get<AnalyticsTracker>(), scope.get<f0_2>())
    }
}
