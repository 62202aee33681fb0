/*
 * Registers FindBPViewModel in a Koin module as a factory. The definition lambda pulls four
 * collaborators from the container only when a view model is requested, so all of them must be
 * bound by other modules by then. Nothing is built at registration.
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
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.findabp.FindBPViewModel
import kotlin.jvm.internal.Lambda
import app.sites2.SitesRepository
import wallet.WalletRepository

@OptIn(KoinInternalApi::class)
object FindAbpModule : Lambda<Unit>(1), Function1<Module, Unit> {

    override fun invoke(p1: Module) = declare(p1)

    private fun declare(module: Module) {
        val definition = BeanDefinition<FindBPViewModel>(
            ScopeRegistry.rootQualifier(),
            FindBPViewModel::class,
            null,
            {
                // LocationProvider, WalletRepository, SitesRepository and AnalyticsManager are
                // each looked up with no qualifier, so the unqualified binding of each type is the
                // one used, and a fresh view model is built per lookup.
                FindBPViewModel(
                    get(LocationProvider::class, null, null) as LocationProvider,
                    get(WalletRepository::class, null, null) as WalletRepository,
                    get(SitesRepository::class, null, null) as SitesRepository,
                    get(AnalyticsManager::class, null, null) as AnalyticsManager,
                )
            },
            Kind.Factory,
            emptyList(),
        )
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        KoinDefinition(module, factory)
    }
}
