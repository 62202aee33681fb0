package app.di

import android.content.SharedPreferences
import api.v2.AppInfoApi
import api.v2.ClientTcVersionRepository
import app.base.LoadingStateSource
import app.base.OnlineStateProvider
import app.base.PresenterViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.data.location.LocationProvider
import app.common.ConnectivityLiveData
import intro.GateKeeperViewModel
import location.LocationSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Koin module body: call AppModule(module) inside a module { } block to register every app-wide
 * definition on that module.
 */
object AppModule : (Module) -> Unit {

    override fun invoke(module: Module) = module.declareDefinitions()

    private fun Module.declareDefinitions() {
        single<AppInfoApi>(definition = ApiServiceDefinition)

        // Factories build a new instance on every get(); the singles around them are built once
        // per Koin container and then shared.
        factory<PresenterViewModel>(definition = DefaultServiceDefinition)
        factory<ConnectivityLiveData>(definition = DashboardViewModelDefinition)

        single<ClientTcVersionRepository>(definition = ServiceWithDependenciesDefinition)

        single<LoadingStateSource>(definition = StaticServiceDefinition)
        single<OnlineStateProvider>(definition = BindingDefinition)

        single<SharedPreferences>(definition = DefaultSharedPreferencesDefinition)

        // The location singleton is bound once to LocationSource; a second binding below resolves
        // the concrete type from it, so both types share one instance.
        single<LocationSource> { LocationProvider(androidContext()) }
        // The same location instance is also resolvable by its concrete type.
        single { get<LocationSource>() as LocationProvider }

        single<GateKeeperViewModel>(definition = ContextBoundSingleDefinition)
        single<AppPreferences>(definition = PreferencesStoreDefinition)

        single<DataManager>(definition = RepositoryDefinition)

        single<AnalyticsManager>(definition = AnalyticsDefinition)
        single<AppDependencies>(definition = AppSingletonDefinition)
    }
}
