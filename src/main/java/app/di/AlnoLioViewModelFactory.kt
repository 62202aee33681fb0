/*
 * Koin definition building an AddWbcKeyTagViewModel around the ElsaNiaRepository resolved from the
 * calling scope.
 */
package app.di

import app.elsania.ElsaNiaRepository
import com.bp.bpmenz.alnolio.AddWbcKeyTagViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AlnoLioViewModelFactory : Function2<Scope, ParametersHolder, AddWbcKeyTagViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): AddWbcKeyTagViewModel {
        // Passed parameters are ignored; the unqualified lookup takes the default binding.
        return AddWbcKeyTagViewModel(
            elsaNiaRepository = scope.get(ElsaNiaRepository::class, null, null),
        )
    }
}
