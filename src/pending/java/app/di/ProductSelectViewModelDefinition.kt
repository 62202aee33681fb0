package app.di

import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.fenbenex.pumpselection.productselect.ProductSelectPresenter

/**
 * Needs only the data manager, resolved from the scope without a qualifier.
 */
val ProductSelectViewModelDefinition: (dm.a_2, am.a_2) -> ProductSelectPresenter = { scope, _ ->
    ProductSelectPresenter(
        dataManager = scope.e(DataManager::class, null, null)
    )
}
