/*
 * Registers the Edr objects in a Koin module by building bean definitions directly. EdrApi and the
 * EdrRepository backed by EdrRepositoryImpl are singletons, so one repository instance serves the
 * link settings, loading and unlinking view models. Each of those view models is a factory that
 * yields a new instance per lookup. EdrApi's construction is delegated to the
 * SummaryServiceFactory function object. OnlineStateProvider, AppPreferences, AnalyticsManager and
 * SavedStateHandle must come from other modules before these types are resolved.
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
import androidx.lifecycle.SavedStateHandle
import app.base.OnlineStateProvider
import app.ixrimex.EdrLinkSettingsViewModel
import app.ixrimex.EdrUnlinkingViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.ixrimex.EdrLoadingViewModel
import edr.EdrApi
import edr.EdrRepository
import edr.EdrRepositoryImpl
import kotlin.jvm.internal.Lambda

/**
 * The object acts as a module body: invoking it with a Module passes that module to declare.
 */
@OptIn(KoinInternalApi::class)
object RewardsModule : Lambda<Unit>(1), Function1<Module, Unit> {

    override fun invoke(p1: Module) = declare(p1)

    private fun declare(module: Module) {
        // SummaryServiceFactory is handed over as the definition itself, so it must be a function
        // from a Koin scope and parameters to EdrApi; as a singleton it runs once, on first lookup
        // or at start.
        val apiDefinition = BeanDefinition<EdrApi>(
            ScopeRegistry.rootQualifier(),
            EdrApi::class,
            null,
            SummaryServiceFactory,
            Kind.Singleton,
            emptyList(),
        )
        // Singleton definitions go through SingleInstanceFactory and the conditional
        // prepareForCreationAtStart step, while Factory definitions below go through
        // FactoryInstanceFactory and skip it.
        val scoped = SingleInstanceFactory(apiDefinition)
        // The key combines the EdrApi class, the null qualifier and the root scope qualifier, so a
        // lookup that sets a qualifier will not find it.
        module.indexPrimaryType(scoped)
        // Singletons are queued for eager creation when the module is created at start
        if (module.isCreatedAtStart()) {
            module.prepareForCreationAtStart(scoped)
        }
        KoinDefinition(module, scoped)

        val repositoryDefinition = BeanDefinition<EdrRepository>(
            ScopeRegistry.rootQualifier(),
            EdrRepository::class,
            null,
            {
                // Only EdrRepository is the primary type and the secondary type list is empty, so
                // asking for EdrRepositoryImpl directly finds nothing.
                EdrRepositoryImpl(
                    get(EdrApi::class, null, null) as EdrApi,
                    get(AppPreferences::class, null, null) as AppPreferences,
                    get(AnalyticsManager::class, null, null) as AnalyticsManager,
                )
            },
            Kind.Singleton,
            emptyList(),
        )
        val scoped2 = SingleInstanceFactory(repositoryDefinition)
        module.indexPrimaryType(scoped2)
        if (module.isCreatedAtStart()) {
            module.prepareForCreationAtStart(scoped2)
        }
        KoinDefinition(module, scoped2)

        val linkSettingsDefinition = BeanDefinition<EdrLinkSettingsViewModel>(
            ScopeRegistry.rootQualifier(),
            EdrLinkSettingsViewModel::class,
            null,
            {
                // This view model also takes a SavedStateHandle from the container, so a
                // SavedStateHandle must be resolvable wherever this view model is requested.
                EdrLinkSettingsViewModel(
                    get(OnlineStateProvider::class, null, null) as OnlineStateProvider,
                    get(EdrRepository::class, null, null) as EdrRepository,
                    get(SavedStateHandle::class, null, null) as SavedStateHandle,
                )
            },
            Kind.Factory,
            emptyList(),
        )
        // Each lookup builds a new view model, while the EdrRepository it receives is the shared
        // singleton.
        val linkSettingsFactory = FactoryInstanceFactory(linkSettingsDefinition)
        module.indexPrimaryType(linkSettingsFactory)
        KoinDefinition(module, linkSettingsFactory)

        val loadingDefinition = BeanDefinition<EdrLoadingViewModel>(
            ScopeRegistry.rootQualifier(),
            EdrLoadingViewModel::class,
            null,
            { EdrLoadingViewModel(get(EdrRepository::class, null, null) as EdrRepository) },
            Kind.Factory,
            emptyList(),
        )
        val loadingFactory = FactoryInstanceFactory(loadingDefinition)
        module.indexPrimaryType(loadingFactory)
        KoinDefinition(module, loadingFactory)

        val unlinkDefinition = BeanDefinition<EdrUnlinkingViewModel>(
            ScopeRegistry.rootQualifier(),
            EdrUnlinkingViewModel::class,
            null,
            {
                // Unlike the link settings view model, this one needs no SavedStateHandle, so it
                // can be resolved where none is bound.
                EdrUnlinkingViewModel(
                    get(OnlineStateProvider::class, null, null) as OnlineStateProvider,
                    get(EdrRepository::class, null, null) as EdrRepository,
                )
            },
            Kind.Factory,
            emptyList(),
        )
        val unlinkFactory = FactoryInstanceFactory(unlinkDefinition)
        module.indexPrimaryType(unlinkFactory)
        KoinDefinition(module, unlinkFactory)
    }
}
