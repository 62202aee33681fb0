package app.di

import app.base.OnlineStateProvider
import com.bp.bpmenz.aasmartfuel.AddAasfCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import syvalio.SyvalioRepository

object AasmartfuelServiceDefinition {
    fun create(scope: Scope, params: ParametersHolder): AddAasfCardViewModel {
        // This is the setup variant (adding a card); it takes no SavedStateHandle, unlike the card settings one.
        return AddAasfCardViewModel(scope.get<OnlineStateProvider>(), scope.get<SyvalioRepository>())
    }
}
