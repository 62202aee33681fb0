package app.di

import edr.EdrApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the EDR API on the shared BPMe Retrofit (see RewardsModule).
 */
object SummaryServiceFactory : Function2<Scope, ParametersHolder, EdrApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): EdrApi =
        scope.createBpmeRetrofit().create(EdrApi::class.java)
}
