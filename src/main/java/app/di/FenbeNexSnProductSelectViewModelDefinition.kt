/*
 * Builds the payincarsn ProductSelectPresenter, distinct from the fenbenex class of the same name,
 * passing the scope's DataManager as mDataManager.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectPresenter

val FenbeNexSnProductSelectViewModelDefinition: (Scope, ParametersHolder) -> ProductSelectPresenter = { scope, _ ->
    ProductSelectPresenter(
        mDataManager = scope.get(DataManager::class, null, null)
    )
}
