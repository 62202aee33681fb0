package app.di

import app.fenbenex.FenbeNexRepository
import app.uber.UberRepository
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel

/**
 * Receives repository and Uber repository from the scope; neither comes from definition
 * parameters.
 */
val PumpingViewModelDefinition: (dm.a_2, am.a_2) -> FenbeNexPumpingViewModel = { scope, _ ->
    FenbeNexPumpingViewModel(
        repository = scope.e(FenbeNexRepository::class, null, null),
        uberRepository = scope.e(UberRepository::class, null, null)
    )
}
