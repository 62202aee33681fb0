package app.di

import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.fenbenex.pumpselection.odometer.OdometerViewModel

/**
 * Needs only the data manager, resolved from the scope without a qualifier.
 */
val OdometerViewModelDefinition: (dm.a_2, am.a_2) -> OdometerViewModel = { scope, _ ->
    OdometerViewModel(
        dataManager = scope.e(DataManager::class, null, null)
    )
}
