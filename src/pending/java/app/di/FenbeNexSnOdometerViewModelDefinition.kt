package app.di

import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.payincarsn.pumpselection.odometer.OdometerViewModel

/**
 * Takes the SN odometer view model, which shares its simple name with the pay-in-car one but lives
 * in another package.
 */
val FenbeNexSnOdometerViewModelDefinition: (dm.a_2, am.a_2) -> OdometerViewModel = { scope, _ ->
    OdometerViewModel(
        dataManager = scope.e(DataManager::class, null, null)
    )
}
