package app.di

import android.content.SharedPreferences
import api.v2.AppInfoApi
import api.v2.ClientTcVersionRepository
import app.base.LoadingStateSource
import app.base.OnlineStateProvider
import app.base.PresenterViewModel
import app.common.ConnectivityLiveData
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.DataManager
import intro.GateKeeperViewModel
import org.koin.core.module.Module

// The definitions of object AppModule (src/main/java/app/di/AppModule.kt) that name definition
// objects found nowhere in the repo (ApiServiceDefinition, DefaultServiceDefinition, ...). Every type
// they bind is bound in dataModule (KoinSetup.kt), the fuller copy, which the started list uses.

object AppModuleRest : (Module) -> Unit {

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

        single<GateKeeperViewModel>(definition = ContextBoundSingleDefinition)
        single<AppPreferences>(definition = PreferencesStoreDefinition)

        single<DataManager>(definition = RepositoryDefinition)

        single<AnalyticsManager>(definition = AnalyticsDefinition)
        single<AppDependencies>(definition = AppSingletonDefinition)
    }
}
