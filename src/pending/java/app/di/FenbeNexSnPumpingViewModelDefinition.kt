package app.di

import app.payincarsn.FenbeNexSnRepository
import app.uber.UberRepository
import com.bp.bpmenz.payincarsn.pumping.FenbeNexSnPumpingViewModel

/**
 * Resolves the SN repository, not the pay-in-car one, together with the Uber repository.
 */
val FenbeNexSnPumpingViewModelDefinition: (dm.a_2, am.a_2) -> FenbeNexSnPumpingViewModel = { scope, _ ->
    FenbeNexSnPumpingViewModel(
        repository = scope.e(FenbeNexSnRepository::class, null, null),
        uberRepository = scope.e(UberRepository::class, null, null)
    )
}
