/*
 * Declares four Koin modules that tell the dependency-injection container how to build the app's
 * API clients, repositories, dependency bundles and view models. A `single` is built once per
 * container and shared, a `factory` is rebuilt on every request, and a `viewModel` follows the
 * Android ViewModel lifecycle. Each get() argument is resolved by its parameter type from the
 * loaded modules, so these modules must be started together with the modules that supply those
 * types.
 */
package app.di

import app.elsania.BeverageOrdersApi
import app.elsania.ElsaNiaApi
import app.elsania.ElsaNiaRepository
import app.elsania.AlnoLioApi
import app.sydarix.PaymentService
import app.sites2.SiteDataSource
import app.phonevalidation.PhoneValidationApi
import app.sites2.SitesRepository
import busytime.BusyTimeViewModel
import com.bp.bpmenz.dashboard.DashboardViewModel
import app.drawer.MenuViewModel
import com.bp.bpmenz.dashboard.home.HomeViewModel
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.alnolio.keytagsettings.KeyTagSettingsViewModel
import common.R
import edr.EdrApi
import edr.EdrRepository
import edr.EdrRepositoryImpl
import home.HomeApi
import home.HomeRepository
import home.HomeRepositoryImpl
import wallet.WalletApi
import wallet.WalletRepository
import wallet.WalletRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val lcgModule = module {
    // API Clients
    single<AlnoLioApi> { OrderRepositoryFactory(this, it) }
    single<SitesRepository> { SiteRepositoryFactory(this, it) }
    // Retrofit turns the annotated interface into a generated implementation, and the API entries
    // below follow the same pattern, each calling createBpmeRetrofit() in its own definition.
    single<SiteDataSource> { createBpmeRetrofit().create(SiteDataSource::class.java) }
    // Dependency Bundles
    single<WbcDataDependencies> {
        WbcDataDependencies()
    }
    single<BeverageOrdersApi> { NetworkServiceFactory(this, it) }
    single<ElsaNiaApi> { ApiServiceFactory(this, it) }
    viewModel { KeyTagSettingsViewModel(get(), get()) }
    viewModel { AlnoLioViewModelFactory(this, it) }
    single<ElsaNiaRepository> { RepositoryFactory(this, it) }
    single<EdrRepository> { EdrRepositoryImpl(get(), get(), get()) }
    viewModel { ViewModelModule.OrderingViewModelDefinition(this, it) }
    viewModel { ViewModelModule.PelneRoViewModelDefinition(this, it) }
    viewModel { ViewModelModule.MenuItemViewModelDefinition(this, it) }
    viewModel { ViewModelModule.MenuViewModelDefinition(this, it) }
    viewModel { MelbeDexViewModelFactory(this, it) }
    viewModel { CustomisationParamsFactory(this, it) }
    viewModel { ViewModelModule.SettingsViewModelDefinition(this, it) }
    viewModel { ViewModelModule.OrderSummaryViewModelDefinition(this, it) }
    viewModel { ViewModelModule.CurrentOrdersViewModelDefinition(this, it) }
    viewModel { ViewModelModule.MenuListViewModelDefinition(this, it) }
    viewModel { PasscodeViewModelFactory(this, it) }
    viewModel { NotesViewModelFactory(this, it) }
    // As a factory, a new listener is built each time one is requested instead of being shared.
    factory<app.core.NoOpListener> { AppComponentFactory(this, it) }
}

val DashboardModule = module {
    viewModel { DashboardViewModel(get(), get(), get(), get(), get()) }
    viewModel { MenuViewModel() }
}

val DataModule = module {
    single<EdrApi> { createBpmeRetrofit().create(EdrApi::class.java) }
    single<PhoneValidationApi> { createBpmeRetrofit().create(PhoneValidationApi::class.java) }
    // The HomeApi client is created inline and passed only to this repository, so it cannot be
    // injected anywhere else.
    single<HomeRepository> { HomeRepositoryImpl(createBpmeRetrofit().create(HomeApi::class.java), get(), get(), get()) }
    single<WalletRepository> { WalletRepositoryImpl(createBpmeRetrofit().create(WalletApi::class.java), get(), get()) }
    viewModel {
        // Both messages are read from resources once, when the view model is built, which needs
        // androidContext() to have been supplied at Koin start-up.
        HomeViewModel(
            get(),
            get(),
            androidContext().resources.getString(R.string.dashboard_offline_message),
            androidContext().resources.getString(R.string.dashboard_loading_message),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
}

val paymentCardsModule = module {
    single<PaymentService> { createBpmeRetrofit().create(PaymentService::class.java) }
}
