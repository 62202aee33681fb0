/*
 * Declares two Koin modules that wire the account, payment-method and fuel-payment layers
 * together. Repositories and Retrofit service interfaces are registered with single, so each is
 * created lazily on first request and then shared within the Koin container. View models are
 * rebuilt per owner and get their collaborators through get(), resolved by the constructor's
 * parameter types. Some view models also take arguments that the caller passes with parametersOf,
 * and these are matched by position.
 */
package app.di

import androidx.biometric.BiometricManager
import app.account.AccountApi
import app.account.AccountRepository
import app.account.AccountRepositoryImpl
import app.card.format.PaymentMethodSettingsViewModel
import app.sydarix.PaymentCardsRepositoryImpl
import app.sydarix.PaymentService
import app.garbetra.api.GarbeTraRepository
import app.garbetra.api.GarbeTraService
import app.garbetra.api.FenbeNexSnRepositoryImpl
import payment.flow.PaymentFlowController
import com.bp.bpmenz.payincarsn.complete.FenbeNexSnCompleteViewModelImpl
import com.bp.bpmenz.payincarsn.pumpselection.odometer.OdometerViewModel
import app.payment.methodready.PaymentMethodReadyViewModel
import app.payment.rewards.PaymentMethodApi
import com.bp.bpmenz.account.ManagePasscodeViewModel
import com.bp.bpmenz.account.MobileVerificationViewModel
import com.bp.bpmenz.account.PasscodeEntryMode
import com.bp.bpmenz.account.PasscodeEntryViewModel
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.EncryptedPreferences
import com.bp.bpmenz.app.data.StorageKey
import com.bp.bpmenz.dashboard.home.paymentmethodselection.PaymentMethodSelectionViewModel
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.payincarsn.pumping.FenbeNexSnPumpingViewModel
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectPresenter
import com.bp.bpmenz.payment.PaymentCardsViewModel
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val accountModule = module {
    // Account ---------------
    single<BiometricManager> { BiometricManager.from(androidContext()) }

    // Each get() resolves by the matching constructor parameter type, so all five types need a
    // definition in some loaded module or this fails on first request.
    single<AccountRepository> {
        AccountRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    single<AccountApi> {
        createBpmeRetrofit()
            .create(AccountApi::class.java)
    }
    // Preferences are keyed by the StorageKey enum class. The get() supplies the second factory
    // argument.
    single<EncryptedPreferences<StorageKey>> {
        EncryptedPreferences.create(
            StorageKey::class.java,
            get()
        )
    }
    // The caller must pass the mode via parametersOf, otherwise resolution throws.
    viewModel { (mode: PasscodeEntryMode<*>) -> PasscodeEntryViewModel(get(), mode) }
    viewModel { ManagePasscodeViewModel(get()) }
    viewModel { MobileVerificationViewModel(get()) }

    // PaymentMethod ----------------
    single<PaymentService> {
        PaymentCardsRepositoryImpl(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Unlike AccountApi, this builds its own Retrofit with a Gson converter and the named
    // "bpmeHttpClient" client. The base URL is read from the application instance when the
    // singleton is first created.
    single<PaymentMethodApi> {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerNullableTypeAdapter().create()))
            .client(get<OkHttpClient>(named("bpmeHttpClient")))
            .baseUrl((BPMeApplication.instance.applicationContext as BPMeApplication).baseUrl)
            .build()
            .create(PaymentMethodApi::class.java)
    }


    viewModel {
        PaymentCardsViewModel(
            get(), get(), get(), get()
        )
    }

    // The parametersOf order must be method, then list, or destructuring casts fail.
    viewModel { (method: PaymentMethod, paymentMethods: List<PaymentMethod>) ->
        PaymentMethodSelectionViewModel(
            method,
            paymentMethods,
        )
    }
    // The two injected dependencies come first and the caller-supplied arguments come last.
    viewModel { (method: PaymentMethod, settingsOption: String) ->
        PaymentMethodSettingsViewModel(
            get(),
            get(),
            method,
            settingsOption,
        )
    }
    viewModel {
        PaymentMethodReadyViewModel(
            paymentCardsRepository = get(),
            accountRepository = get(),
        )
    }
}

val garbeTraModule = module {
    // Shares the createBpmeRetrofit setup with AccountApi.
    single<GarbeTraService> { createBpmeRetrofit().create(GarbeTraService::class.java) }

    single<GarbeTraRepository> {
        FenbeNexSnRepositoryImpl(
            get(), get(), get()
        )
    }

    viewModel<PaymentFlowController> {
        PaymentFlowController()
    }
    viewModel<FenbeNexSnPumpingViewModel> { FenbeNexSnPumpingViewModel(get(), get()) }
    viewModel<ProductSelectPresenter> { ProductSelectPresenter(get()) }
    // Uses a prebuilt definition value instead of an inline lambda.
    viewModel<FenbeNexSnCompleteViewModelImpl>(definition = FenbeNexSnCompleteViewModelDefinition)
    viewModel<OdometerViewModel>(definition = FenbeNexSnOdometerViewModelDefinition)
}
