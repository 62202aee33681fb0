/*
 * Koin definition assembling WbcMelbeDexViewModelImpl from four unqualified scope lookups, leaving
 * passed parameters unused.
 */
package app.di

import app.elsania.AlnoLioApi
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.alnolio.melbedex.WbcMelbeDexViewModelImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sites2.SitesRepository

object MelbeDexViewModelFactory : Function2<Scope, ParametersHolder, WbcMelbeDexViewModelImpl> {
    /**
     * alnoLioRepository is resolved by the AlnoLioApi type, so it receives whatever definition
     * backs that type, such as the AlnoLioRepositoryImpl that OrderRepositoryFactory returns; a
     * missing binding fails the whole construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): WbcMelbeDexViewModelImpl =
        WbcMelbeDexViewModelImpl(
            locationProvider = scope.get(LocationProvider::class, null, null),
            wbcDataDependencies = scope.get(com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies::class, null, null),
            sitesRepository = scope.get(app.sites2.SitesRepository::class, null, null),
            alnoLioRepository = scope.get(app.elsania.AlnoLioApi::class, null, null),
        )
}
