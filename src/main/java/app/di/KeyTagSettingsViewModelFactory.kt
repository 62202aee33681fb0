package app.di

import app.elsania.ElsaNiaRepository
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.alnolio.keytagsettings.KeyTagSettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KeyTagSettingsViewModelFactory : Function2<Scope, ParametersHolder, KeyTagSettingsViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyTagSettingsViewModel {
        // Depends on the ElsaNiaRepository binding rather than the concrete implementation, so
        // any registered implementation is accepted.
        return KeyTagSettingsViewModel(
            repository = scope.get(ElsaNiaRepository::class, null, null),
            localEntity = scope.get(AppPreferences::class, null, null)
        )
    }
}
