package app.di

import app.payincarsn.FenbeNexSnRepository
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.FenbeNexSnTransactionResult
import com.bp.bpmenz.payincarsn.complete.FenbeNexSnCompleteViewModel

/**
 * Parameter order matters: index 0 must be the session and index 1 the transaction result, or
 * lookup by type fails.
 */
val FenbeNexSnCompleteViewModelDefinition: (dm.a_2, am.a_2) -> FenbeNexSnCompleteViewModel = { scope, params ->
    // session and transaction result are passed in as the first two definition parameters
    val session: FenbeNexSnSession = params.a(0, FenbeNexSnSession::class)
    val transactionResult: FenbeNexSnTransactionResult = params.a(1, FenbeNexSnTransactionResult::class)
    FenbeNexSnCompleteViewModel(
        repository = scope.e(FenbeNexSnRepository::class, null, null),
        session = session,
        transactionResult = transactionResult
    )
}
