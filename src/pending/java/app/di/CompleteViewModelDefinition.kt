package app.di

import app.fenbenex.FenbeNexRepository
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.fenbenex.complete.FenbeNexCompleteViewModelImpl

/**
 * Needs one definition parameter, a pay-in-car session at index 0, supplied by the caller.
 */
val CompleteViewModelDefinition: (dm.a_2, am.a_2) -> FenbeNexCompleteViewModelImpl = { scope, params ->
    // the session is passed in as the first definition parameter
    val session: FenbeNexSession = params.a(0, FenbeNexSession::class)
    FenbeNexCompleteViewModelImpl(
        repository = scope.e(FenbeNexRepository::class, null, null),
        session = session
    )
}
