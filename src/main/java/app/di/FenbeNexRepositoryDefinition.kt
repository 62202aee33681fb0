/*
 * Builds FenbeNexRepositoryImpl from three scope lookups: the FenbeNexApi, AppPreferences passed
 * as localEntity, and AnalyticsManager. Each lookup throws if that type has no definition in
 * scope.
 */
package app.di

import app.fenbenex.FenbeNexApi
import app.fenbenex.FenbeNexRepository
import app.fenbenex.FenbeNexRepositoryImpl
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FenbeNexRepositoryDefinition: (Scope, ParametersHolder) -> FenbeNexRepository = { scope, _ ->
    FenbeNexRepositoryImpl(
        fenbeNexApi = scope.get(FenbeNexApi::class, null, null),
        localEntity = scope.get(AppPreferences::class, null, null),
        analytics = scope.get(AnalyticsManager::class, null, null)
    )
}
