package app.di

import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectPresenter

/**
 * Uses the SN product select presenter, distinct from the pay-in-car one of the same name.
 */
val FenbeNexSnProductSelectViewModelDefinition: (dm.a_2, am.a_2) -> ProductSelectPresenter = { scope, _ ->
    ProductSelectPresenter(
        dataManager = scope.e(DataManager::class, null, null)
    )
}
