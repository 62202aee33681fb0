/*
 * Registers RenameOrderViewModel as a Koin factory in the root scope, taking the String passed as
 * the first lookup parameter. A factory is never added to the eager-creation list.
 */
package app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import com.bp.bpmenz.alnolio.rename.RenameOrderViewModel
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * A Factory kind means every lookup builds a new RenameOrderViewModel, so no state is shared between
 * screens.
 */
@OptIn(KoinInternalApi::class)
object RenameModule : (Module) -> Unit {
    /**
     * The caller must supply a String as the first parameter, for example through parametersOf, or
     * resolving the view model fails.
     */
    private fun configure(module: Module) {
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = null,
            primaryType = RenameOrderViewModel::class,
            definition = { params ->
                RenameOrderViewModel(params.elementAt(0, String::class))
            },
            kind = Kind.Factory,
            secondaryTypes = emptyList()
        ).let { definition ->
            FactoryInstanceFactory(definition).also { module.indexPrimaryType(it) }
        }.let { KoinDefinition(module, it) }
    }

    /**
     * Invoking the object adds this single factory definition to the given module.
     */
    override fun invoke(module: Module) {
        configure(module)
    }
}
