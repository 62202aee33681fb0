package app.di

import androidx.lifecycle.SavedStateHandle
import app.receipt.FenbeNexSnReceiptViewModel
import app.transactions.TransactionRepository
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.payincarsn.transactions.FenbeNexSnTransaction
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import transactions.carwash.CarWashReceiptViewModel

// The definitions of transactionsModule (src/main/java/app/di/AppModules2.kt) whose view models are
// not in the build yet (FenbeNexSnReceiptViewModel ~ pending app/receipt/FenbeNexSnTransactionReceiptViewModel,
// CarWashReceiptViewModel in pending transactions/carwash); they join it as those come in.

val transactionsModuleRest = module {
    viewModel { (user: User, transaction: FenbeNexSnTransaction, position: Int, enabled: Boolean) ->
        FenbeNexSnReceiptViewModel(
            user,
            transaction,
            position,
            enabled,
            get<SavedStateHandle>(),
            get<TransactionRepository>()
        )
    }

    // The string lookup is passed as a bound method reference, so the view model resolves
    // resources without holding a Context itself.
    viewModel { (transactionId: String) ->
        CarWashReceiptViewModel(
            transactionId,
            get(),
            get(),
            androidContext().resources::getString
        )
    }
}
