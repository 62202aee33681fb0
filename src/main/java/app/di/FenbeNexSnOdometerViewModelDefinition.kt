/*
 * Builds the payincarsn OdometerViewModel, a class separate from the fenbenex one of the same
 * name, with DataManager resolved from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.payincarsn.pumpselection.odometer.OdometerViewModel

val FenbeNexSnOdometerViewModelDefinition: (Scope, ParametersHolder) -> OdometerViewModel = { scope, _ ->
    OdometerViewModel(
        mDataManager = scope.get(DataManager::class, null, null)
    )
}
