package app.di

import androidx.lifecycle.SavedStateHandle
import app.base.OnlineStateProvider
import com.bp.bpmenz.aasmartfuel.SyvaLioCardSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import syvalio.SyvalioRepository

object AasmartfuelViewModelDefinition {
    fun create(scope: Scope, params: ParametersHolder): SyvaLioCardSettingsViewModel {
        // SavedStateHandle is resolved by type from the scope, so a binding for it must be present there.
        return SyvaLioCardSettingsViewModel(scope.get<OnlineStateProvider>(), scope.get<SyvalioRepository>(), scope.get<SavedStateHandle>())
    }
}
