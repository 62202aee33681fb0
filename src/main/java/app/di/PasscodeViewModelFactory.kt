/*
 * Koin definition building PasscodeViewModel from five unqualified scope lookups, including the
 * WbcDataDependencies and AlnoLioApi bindings; passed parameters are unused.
 */
package app.di

import app.account.AccountRepository
import app.elsania.AlnoLioApi
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.alnolio.ordersummary.passcode.PasscodeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PasscodeViewModelFactory : Function2<Scope, ParametersHolder, PasscodeViewModel> {
    /**
     * Named arguments keep the mapping independent of constructor order; alnoLioRepository takes
     * whatever backs AlnoLioApi, such as OrderRepositoryFactory's AlnoLioRepositoryImpl, and any
     * unbound type makes construction fail.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PasscodeViewModel = PasscodeViewModel(
        accountRepository = scope.get(AccountRepository::class, null, null),
        analytics = scope.get(com.bp.bpmenz.app.AnalyticsManager::class, null, null),
        dataManager = scope.get(com.bp.bpmenz.app.data.DataManager::class, null, null),
        wbcDataDependencies = scope.get(com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies::class, null, null),
        alnoLioRepository = scope.get(app.elsania.AlnoLioApi::class, null, null),
    )
}
