/*
 * Builds FenbeNexPumpingViewModel with the FenbeNexRepository and UberRepository resolved from the
 * scope; since FenbeNexModule registers the repository as a singleton, every such view model
 * shares it.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.fenbenex.FenbeNexRepository
import app.uber.UberRepository
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel

val PumpingViewModelDefinition: (Scope, ParametersHolder) -> FenbeNexPumpingViewModel = { scope, _ ->
    FenbeNexPumpingViewModel(
        fenbeNexRepository = scope.get(FenbeNexRepository::class, null, null),
        uberRepository = scope.get(UberRepository::class, null, null)
    )
}
