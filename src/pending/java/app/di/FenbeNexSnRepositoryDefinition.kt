package app.di

import app.payincarsn.FenbeNexSnApi
import app.payincarsn.FenbeNexSnRepository
import app.garbetra.api.FenbeNexSnRepositoryImpl
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences

/**
 * Mirrors the pay-in-car repository wiring but resolves the SN API instead.
 */
val FenbeNexSnRepositoryDefinition: (dm.a_2, am.a_2) -> FenbeNexSnRepository = { scope, _ ->
    FenbeNexSnRepositoryImpl(
        api = scope.e(FenbeNexSnApi::class, null, null),
        preferences = scope.e(AppPreferences::class, null, null),
        analyticsManager = scope.e(AnalyticsManager::class, null, null)
    )
}
