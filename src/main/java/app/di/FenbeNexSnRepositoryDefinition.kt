/*
 * Builds FenbeNexSnRepositoryImpl as the GarbeTraRepository from GarbeTraService, AppPreferences
 * as localEntity, and AnalyticsManager. It mirrors FenbeNexRepositoryDefinition but resolves
 * GarbeTraService instead of FenbeNexApi.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.garbetra.api.GarbeTraService
import app.garbetra.api.GarbeTraRepository
import app.garbetra.api.FenbeNexSnRepositoryImpl
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences

val FenbeNexSnRepositoryDefinition: (Scope, ParametersHolder) -> GarbeTraRepository = { scope, _ ->
    FenbeNexSnRepositoryImpl(
        fenbeNexApi = scope.get(GarbeTraService::class, null, null),
        localEntity = scope.get(AppPreferences::class, null, null),
        analytics = scope.get(AnalyticsManager::class, null, null)
    )
}
