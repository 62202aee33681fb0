package app.di

import beans.BeanDefinition
import beans.BeanKind
import beans.ModuleRegistrar
import com.bp.bpmenz.alnolio.rename.RenameViewModel
import instances.FactoryInstanceFactory
import modules.KoinModule
import koin.scope.ScopeRegistry

/**
 * A Factory kind means every lookup builds a new RenameViewModel, so no state is shared between
 * screens.
 */
object RenameModule : (KoinModule) -> Unit {
    private fun configure(module: KoinModule) {
        // The first injection parameter must be a String; a missing or mistyped parameter fails
        // when the view model is resolved.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = null,
            primaryType = RenameViewModel::class,
            definition = { scope, params ->
                RenameViewModel(params.get(0, String::class))
            },
            kind = BeanKind.Factory,
            secondaryTypes = emptyList()
        ).let { definition ->
            FactoryInstanceFactory(definition).also { module.registerFactory(it) }
        }.let { ModuleRegistrar(module, it) }
    }

    override fun invoke(module: KoinModule) {
        configure(module)
    }
}
