/*
 * Assembles a RadiumRepositoryImpl from three dependencies resolved by type from the scope: a
 * RadiumApi, the AppPreferences used as its local store, and an analytics dependency matched to
 * the constructor's parameter type.
 */
package app.di

import com.bp.bpmenz.app.data.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import radium.RadiumApi
import radium.RadiumRepository
import radium.RadiumRepositoryImpl

object ProvisionRepositoryDefinition : Function2<Scope, ParametersHolder, RadiumRepository> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RadiumRepository {
        val api = scope.get<RadiumApi>()
        val appPreferences = scope.get<AppPreferences>()
        return RadiumRepositoryImpl(
            radiumApi = api, localEntity = appPreferences,
            analytics = scope.get()
        )
    }
}
