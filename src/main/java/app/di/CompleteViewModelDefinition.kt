/*
 * Builds the pay-in-car completion view model from a FenbeNexSession supplied by the caller and
 * the FenbeNexRepository resolved from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.fenbenex.FenbeNexRepository
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.fenbenex.complete.FenbeNexCompleteViewModelImpl

/**
 * elementAt reads by position and casts, so a lookup with no parameters or a first parameter of
 * another type throws.
 */
val CompleteViewModelDefinition: (Scope, ParametersHolder) -> FenbeNexCompleteViewModelImpl = { scope, params ->
    // the session is passed in as the first definition parameter
    val session: FenbeNexSession = params.elementAt(0, FenbeNexSession::class)
    FenbeNexCompleteViewModelImpl(
        fenbeNexRepository = scope.get(FenbeNexRepository::class, null, null),
        session = session
    )
}
