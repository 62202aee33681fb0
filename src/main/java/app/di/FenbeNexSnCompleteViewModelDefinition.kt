/*
 * Builds the FenbeNexSn completion view model from two caller parameters and a GarbeTraRepository
 * resolved from the scope, which is handed over under the name fenbeNexRepository.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.garbetra.api.GarbeTraRepository
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnTransactionResult
import com.bp.bpmenz.payincarsn.complete.FenbeNexSnCompleteViewModelImpl

/**
 * Order matters: elementAt reads by position and casts, so swapped or missing parameters make the
 * lookup throw, while any parameters past the second are ignored.
 */
val FenbeNexSnCompleteViewModelDefinition: (Scope, ParametersHolder) -> FenbeNexSnCompleteViewModelImpl = { scope, params ->
    // session and transaction result are passed in as the first two definition parameters
    val session: FenbeNexSnSession = params.elementAt(0, FenbeNexSnSession::class)
    val transactionResult: FenbeNexSnTransactionResult = params.elementAt(1, FenbeNexSnTransactionResult::class)
    FenbeNexSnCompleteViewModelImpl(
        fenbeNexRepository = scope.get(GarbeTraRepository::class, null, null),
        session = session,
        transactionResult = transactionResult
    )
}
