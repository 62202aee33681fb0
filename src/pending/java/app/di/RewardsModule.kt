package app.di

import androidx.lifecycle.f0_2
import app.account.AccountRepository
import app.ixrimex.EdrLinkSettingsViewModel
import app.ixrimex.EdrUnlinkViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.ixrimex.EdrLoadingViewModel
import edr.EdrApi
import edr.EdrRepository
import edr.EdrRepositoryImpl
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object RewardsModule : Lambda<Unit>(1), Function1<zl.a_2, Unit> {

    override fun invoke(p1: zl.a_2) = declare(p1)

    private fun declare(module: zl.a_2) {
        // EdrApi is built by SummaryServiceFactory rather than an inline lambda, and is marked
        // Singleton, so one instance backs every consumer that asks for EdrApi.
        val apiDefinition = vl.a_2<EdrApi>(
            cm.c_2.a(),
            EdrApi::class,
            null,
            SummaryServiceFactory,
            vl.d_2.Singleton,
            emptyList(),
        )
        // Singleton definitions go through xl.e_2 and the conditional module.g step, while Factory
        // definitions below go through xl.a_2 and skip it.
        val scoped = xl.e_2(apiDefinition)
        module.f(scoped)
        // Singletons are queued for eager creation when the module is created at start
        if (module.e()) {
            module.g(scoped)
        }
        vl.e_2(module, scoped)

        val repositoryDefinition = vl.a_2<EdrRepository>(
            cm.c_2.a(),
            EdrRepository::class,
            null,
            {
                // Each dependency is requested by its class with a null qualifier and then cast. A
                // binding of a different type fails here with a ClassCastException when the
                // repository is first created.
                EdrRepositoryImpl(
                    e(EdrApi::class, null, null) as EdrApi,
                    e(AppPreferences::class, null, null) as AppPreferences,
                    e(AnalyticsManager::class, null, null) as AnalyticsManager,
                )
            },
            vl.d_2.Singleton,
            emptyList(),
        )
        val scoped2 = xl.e_2(repositoryDefinition)
        module.f(scoped2)
        if (module.e()) {
            module.g(scoped2)
        }
        vl.e_2(module, scoped2)

        // View models are Factory definitions, so each request builds a new instance. They share
        // the singleton EdrRepository, and none of them owns it.
        val unlinkDefinition = vl.a_2<EdrUnlinkViewModel>(
            cm.c_2.a(),
            EdrUnlinkViewModel::class,
            null,
            {
                EdrUnlinkViewModel(
                    e(AccountRepository::class, null, null) as AccountRepository,
                    e(EdrRepository::class, null, null) as EdrRepository,
                )
            },
            vl.d_2.Factory,
            emptyList(),
        )
        val unlinkFactory = xl.a_2(unlinkDefinition)
        module.f(unlinkFactory)
        vl.e_2(module, unlinkFactory)

        val linkSettingsDefinition = vl.a_2<EdrLinkSettingsViewModel>(
            cm.c_2.a(),
            EdrLinkSettingsViewModel::class,
            null,
            {
                // This view model also takes an f0_2 from the container, so an f0_2 binding must
                // be resolvable wherever this view model is requested.
                EdrLinkSettingsViewModel(
                    e(AccountRepository::class, null, null) as AccountRepository,
                    e(EdrRepository::class, null, null) as EdrRepository,
                    e(f0_2::class, null, null) as f0_2,
                )
            },
            vl.d_2.Factory,
            emptyList(),
        )
        val linkSettingsFactory = xl.a_2(linkSettingsDefinition)
        module.f(linkSettingsFactory)
        vl.e_2(module, linkSettingsFactory)

        val loadingDefinition = vl.a_2<EdrLoadingViewModel>(
            cm.c_2.a(),
            EdrLoadingViewModel::class,
            null,
            { EdrLoadingViewModel(e(EdrRepository::class, null, null) as EdrRepository) },
            vl.d_2.Factory,
            emptyList(),
        )
        val loadingFactory = xl.a_2(loadingDefinition)
        module.f(loadingFactory)
        vl.e_2(module, loadingFactory)
    }
}
