package app.di

import app.elsania.BeverageOrdersApi
import app.elsania.AlnoLioApi
import app.elsania.AlnoLioRepositoryImpl
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderRepositoryFactory : Function2<Scope, ParametersHolder, AlnoLioApi> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): AlnoLioApi {
        // The implementation is exposed as AlnoLioApi, so that is the type other factories
        // must request to receive it.
        return AlnoLioRepositoryImpl(
            alnoLioApi = scope.get(BeverageOrdersApi::class, null, null),
            localEntity = scope.get(AppPreferences::class, null, null),
            analytics = scope.get(AnalyticsManager::class, null, null),
        )
    }
}
