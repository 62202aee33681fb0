/*
 * Assembles a PhoneValidationRepositoryImpl from three dependencies resolved by type from the
 * scope: the PhoneValidationApi, the AppPreferences used as its local store, and an analytics
 * dependency whose type is inferred from the constructor parameter.
 */
package app.di

import com.bp.bpmenz.app.data.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.phonevalidation.PhoneValidationApi
import app.phonevalidation.PhoneValidationRepository
import app.phonevalidation.PhoneValidationRepositoryImpl

object ServiceRepositoryDefinition :
    Function2<Scope, ParametersHolder, PhoneValidationRepository> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PhoneValidationRepository {
        val api = scope.get<PhoneValidationApi>()
        val appPreferences = scope.get<AppPreferences>()
        return PhoneValidationRepositoryImpl(
            phoneValidationApi = api, localEntity = appPreferences,
            analytics = scope.get()
        )
    }
}
