/*
 * Koin module for the transactions feature. It builds one Retrofit `TransactionApi` from the named
 * Gson and OkHttpClient and wraps it in a single repository. It also declares receipt and list
 * view models that take screen values as runtime parameters and get shared dependencies from the
 * container. Callers must pass those parameters in the declared order and types.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.transactions.FenbeNexTransaction
import com.bp.bpmenz.models.transactions.TransactionIndex
import com.bp.bpmenz.models.transactions.TransactionType
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import fenbenex.receipt.FenbeNexReceiptViewModel
import app.receipt.FenbeNexSnTransactionReceiptViewModel
import com.bp.bpmenz.models.payincarsn.transactions.FenbeNexSnTransaction
import transactions.carwash.CarWashReceiptViewModel
import transactions.receipt.WbcTransactionReceiptViewModel
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.transactions.all.TransactionsViewModel
import app.transactions.TransactionApi
import app.transactions.TransactionRepository
import app.transactions.TransactionsRepositoryImpl

val transactionsModule = module {
    single {
        // `single` builds the client and reads the application's base URL only once, on first
        // resolution. Later base URL changes do not reach this instance. Koin fails at that first
        // resolution if either named qualifier has no definition.
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(get<Gson>(named("bpmeGson"))))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(get<OkHttpClient>(named("bpmeHttpClient")))
            .baseUrl((BPMeApplication.instance.applicationContext as BPMeApplication).baseUrl)
            .build().create(
                TransactionApi::class.java
            )


    }
    // Bound to the interface type, so consumers resolve `TransactionRepository`, not the
    // implementation.
    single<TransactionRepository> {
        TransactionsRepositoryImpl(
            get<TransactionApi>(),
            get<AppPreferences>(),
            get<AnalyticsManager>()
        )
    }
    // Parameters are destructured by position, so callers supply user, transaction, position and
    // enabled in exactly that order.
    viewModel { (user: User, transaction: FenbeNexTransaction, position: Int, enabled: Boolean) ->
        FenbeNexReceiptViewModel(
            user,
            transaction,
            position,
            enabled,
            get<SavedStateHandle>(),
            get<TransactionRepository>()
        )
    }

    // The lambda formats a string resource with its arguments through the application context. The
    // view model gets text without holding a Context.
    viewModel { (type: TransactionType) ->
        TransactionsViewModel(
            type,
            get(),
            get(),
            { res, args -> androidContext().resources.getString(res, *args) },
            get()
        )
    }

    // The index is the only caller-supplied value; the other dependency comes from the container.
    viewModel { (index: TransactionIndex) ->
        WbcTransactionReceiptViewModel(
            index,
            get()
        )
    }

    // Uses the same parameter order as the other receipt definition but a different transaction
    // type.
    viewModel { (user: User, transaction: FenbeNexSnTransaction, position: Int, enabled: Boolean) ->
        FenbeNexSnTransactionReceiptViewModel(
            user,
            transaction,
            position,
            enabled,
            get<SavedStateHandle>(),
            get<TransactionRepository>()
        )
    }

    // A bound `getString` reference from the application resources is passed in place of a
    // Context.
    viewModel { (transactionId: String) ->
        CarWashReceiptViewModel(
            transactionId,
            get(),
            get(),
            androidContext().resources::getString
        )
    }

}
