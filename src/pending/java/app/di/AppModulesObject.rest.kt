package app.di

import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsTracker
import app.network.NetworkService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The definitions of AppModules.CoreModule3 (src/main/java/app/di/AppModulesObject.kt) whose types are
// nowhere in the repo (AnalyticsLogger, NetworkService, AnalyticsTracker, and the
// ResolveAnalyticsServiceDefinition / ResolveNetworkServiceDefinition they name); they join it as
// those come in.

object CoreModule3Rest {
        operator fun invoke(it: Module) {
            it.apply {
                single<AnalyticsLogger> { ResolveAnalyticsServiceDefinition.create(this, parametersHolder = it) }
                single<NetworkService> { ResolveNetworkServiceDefinition.create(this, parametersHolder = it) }
                single<AnalyticsTracker> { ViewModelDependencyDefinition.create(this, parametersHolder = it) }
            }
        }
}
