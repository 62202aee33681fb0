package app.di

import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.findabp.FindBPViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import sites.SitesRepository
import wallet.WalletRepository

object FindAbpModule : Lambda<Unit>(1), Function1<zl.a_2, Unit> {

    override fun invoke(p1: zl.a_2) = declare(p1)

    private fun declare(module: zl.a_2) {
        // FindBPViewModel is a Factory definition, so each request builds a new instance. Its four
        // dependencies are looked up by class with no qualifier.
        val definition = vl.a_2<FindBPViewModel>(
            cm.c_2.a(),
            FindBPViewModel::class,
            null,
            {
                // Every argument is cast to its declared type. A missing binding or a binding of
                // another type fails when the view model is created, not when this module is
                // declared.
                FindBPViewModel(
                    e(LocationProvider::class, null, null) as LocationProvider,
                    e(WalletRepository::class, null, null) as WalletRepository,
                    e(SitesRepository::class, null, null) as SitesRepository,
                    e(AnalyticsManager::class, null, null) as AnalyticsManager,
                )
            },
            vl.d_2.Factory,
            emptyList(),
        )
        val factory = xl.a_2(definition)
        module.f(factory)
        vl.e_2(module, factory)
    }
}
