/*
 * Koin definition producing a SitesRepositoryImpl from the SiteDataSource, AppPreferences and
 * AnalyticsManager resolved in the scope.
 */
package app.di

import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sites2.SiteDataSource
import app.sites2.SitesRepositoryImpl
import app.sites2.SitesRepository

object SiteRepositoryFactory : Function2<Scope, ParametersHolder, SitesRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SitesRepository {
        // Returned as SitesRepository, the type MelbeDexViewModelFactory requests; the
        // SiteDataSource fills the constructor's api slot.
        return SitesRepositoryImpl(
            api = scope.get(SiteDataSource::class, null, null),
            localEntity = scope.get(AppPreferences::class, null, null),
            analytics = scope.get(AnalyticsManager::class, null, null)
        )
    }
}
