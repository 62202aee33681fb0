/*
 * Registers SheetViewModel in a Koin module as a factory, by building its bean definition directly
 * and indexing it under its class in the root scope.
 */
package app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import app.payment.state.SheetViewModel
import kotlin.jvm.internal.Lambda

@OptIn(KoinInternalApi::class)
object ExtrasModule : Lambda<Unit>(1), Function1<Module, Unit> {

    override fun invoke(p1: Module) = declare(p1)

    private fun declare(module: Module) {
        // SheetViewModel takes no dependencies, so resolving it cannot fail on a missing binding,
        // and each lookup returns a new instance.
        val definition = BeanDefinition<SheetViewModel>(
            ScopeRegistry.rootQualifier(),
            SheetViewModel::class,
            null,
            { SheetViewModel() },
            Kind.Factory,
            emptyList(),
        )
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        KoinDefinition(module, factory)
    }
}
