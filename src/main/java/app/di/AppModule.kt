package app.di

import com.bp.bpmenz.app.data.location.LocationProvider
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
        // The location singleton is bound once to LocationSource; a second binding below resolves
        // the concrete type from it, so both types share one instance.
        single<LocationSource> { LocationProvider(androidContext()) }
        // The same location instance is also resolvable by its concrete type.
        single { get<LocationSource>() as LocationProvider }

    }
}
