/*
 * Builds the fenbenex ProductSelectPresenter, resolving DataManager from the scope and passing it
 * as mDataManager; any parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.fenbenex.pumpselection.productselect.ProductSelectPresenter

val ProductSelectViewModelDefinition: (Scope, ParametersHolder) -> ProductSelectPresenter = { scope, _ ->
    ProductSelectPresenter(
        mDataManager = scope.get(DataManager::class, null, null)
    )
}
