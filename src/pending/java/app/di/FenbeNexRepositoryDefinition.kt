package app.di

import app.fenbenex.FenbeNexApi
import app.fenbenex.FenbeNexRepository
import app.fenbenex.FenbeNexRepositoryImpl
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences

/**
 * Wires the repository from the API, preferences and analytics already registered in the same
 * scope.
 */
val FenbeNexRepositoryDefinition: (dm.a_2, am.a_2) -> FenbeNexRepository = { scope, _ ->
    FenbeNexRepositoryImpl(
        api = scope.e(FenbeNexApi::class, null, null),
        preferences = scope.e(AppPreferences::class, null, null),
        analyticsManager = scope.e(AnalyticsManager::class, null, null)
    )
}
