/*
 * Builds FenbeNexSnPumpingViewModel from two scope lookups: the GarbeTraRepository, passed as
 * fenbeNexRepository, and the UberRepository; any passed parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.garbetra.api.GarbeTraRepository
import app.uber.UberRepository
import com.bp.bpmenz.payincarsn.pumping.FenbeNexSnPumpingViewModel

val FenbeNexSnPumpingViewModelDefinition: (Scope, ParametersHolder) -> FenbeNexSnPumpingViewModel = { scope, _ ->
    FenbeNexSnPumpingViewModel(
        fenbeNexRepository = scope.get(GarbeTraRepository::class, null, null),
        uberRepository = scope.get(UberRepository::class, null, null)
    )
}
