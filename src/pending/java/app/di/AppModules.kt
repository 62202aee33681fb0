package app.di

import app.elsania.BeverageOrdersApi
import app.elsania.ElsaNiaApi
import app.elsania.ElsaNiaRepository
import app.elsania.AlnoLioApi
import app.sydarix.PaymentService
import app.settings.SettingsApi
import app.settings.SettingsRepository
import app.settings.SettingsRepositoryImpl
import app.sites.SitesRepository
import busytime.BusyTimeViewModel
import checkout.CheckoutViewModel
import com.bp.bpmenz.dashboard.DashboardViewModel
import com.bp.bpmenz.dashboard.home.HomeViewModel
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.alnolio.AlnoLioViewModel
import app.ixbetro.WbcCurrentOrderViewModel
import com.bp.bpmenz.alnolio.keytagsettings.KeyTagSettingsViewModel
import com.bp.bpmenz.alnolio.menu.WbcMenuViewModel
import com.alnolio.menu.item.MenuItemViewModel
import com.bp.bpmenz.alnolio.menu.list.MenuListViewModel
import com.bp.bpmenz.alnolio.melbedex.MelbeDexViewModel
import com.alnolio.notes.WbcNotesViewModel
import com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel
import com.bp.bpmenz.alnolio.ordersummary.passcode.PasscodeViewModel
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import common.R
import confirmation.ConfirmationViewModel
import edr.EdrApi
import edr.EdrRepository
import navigation.NavigationViewModel
import orderdetails.WbcOrderDetailsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val lcgModule = module {
    // API Clients
    single<AlnoLioApi> { createBpmeRetrofit().create(AlnoLioApi::class.java) }
    single { SitesRepository(get(), get()) }
    // Dependency Bundles
    single<WbcDataDependencies> {
        WbcDataDependencies(
            api = get(),
            sitesRepository = get(),
        )
    }
    single { BeverageOrdersApi.create() }
    single { ElsaNiaApi.create() }
    viewModel { KeyTagSettingsViewModel() }
    viewModel { AlnoLioViewModel() }
    // Resolves its api by the type of the api parameter, which must match one of the API
    // singletons above.
    single<ElsaNiaRepository> {
        ElsaNiaRepository(
            api = get(),
            sitesRepository = get(),
        )
    }
    single { EdrRepository(get()) }
    viewModel { BusyTimeViewModel(get(), get()) }
    viewModel { OrderSummaryViewModel(get(), get()) }
    viewModel { WbcCurrentOrderViewModel() }
    viewModel { CheckoutViewModel() }
    viewModel { ConfirmationViewModel() }
    viewModel { MenuListViewModel() }
    viewModel { MenuItemViewModel(get(), get()) }
    viewModel { WbcMenuViewModel(get(), get(), get(), get()) }
    viewModel { WbcOrderDetailsViewModel() }
    // Koin resolves each get() by constructor parameter type, so all fourteen types must be
    // registered in a loaded module or creating this view model fails at runtime.
    viewModel { MelbeDexViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { WbcNotesViewModel(get(), get()) }
    viewModel { PasscodeViewModel(get(), get()) }
}

val DashboardModule = module {
    viewModel { DashboardViewModel(get(), get(), get(), get(), get()) }
}

val DataModule = module {
    single<SettingsApi> { createBpmeRetrofit().create(SettingsApi::class.java) }
    single<EdrApi> { createBpmeRetrofit().create(EdrApi::class.java) }
    // Depends on SettingsApi from this module plus three other types that must be registered
    // elsewhere.
    single<SettingsRepository> { SettingsRepositoryImpl(get(), get(), get(), get()) }
    viewModel {
        // The two strings are read from resources at creation time, so they follow the locale in
        // effect when the view model is built, not later changes.
        HomeViewModel(
            get(),
            get(),
            androidContext().resources.getString(R.string.dashboard_offline_message),
            androidContext().resources.getString(R.string.dashboard_loading_message),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel { NavigationViewModel() }
}

val paymentCardsModule = module {
    single<PaymentService> { createBpmeRetrofit().create(PaymentService::class.java) }
}

// Builds the Retrofit instance used for the API interfaces, optionally with an extra Gson type adapter factory.
private fun Scope.createBpmeRetrofit(converterFactory: RuntimeTypeAdapterFactory<*>? = null): Retrofit {
    val gson = GsonBuilder()
        .apply {
            // With no factory passed, plain Gson defaults are used; every caller here passes none.
            converterFactory?.let { converterFactory ->
                registerTypeAdapterFactory(converterFactory)
            }
        }
        .create()

    // Each call takes the shared Retrofit.Builder from the container and adds a converter before
    // build, so the builder must be registered elsewhere and every API client gets its own Gson
    // converter.
    return get<Retrofit.Builder>()
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}
