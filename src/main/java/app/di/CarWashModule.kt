/*
 * Registers the car wash API, its data source and seven screen view models with Koin. The API
 * comes from one Retrofit instance built from the named Gson and HTTP client and the application's
 * base URL. View models that take parameters read them by position from the caller's parameter
 * list, so the count and types must match.
 */
package app.di

import app.rewards.state.TileStateViewModel
import carwash.data.CarWashApi
import carwash.data.CarWashDataSource
import carwash.data.CarWashRepository
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.carwash.confirm.PurchaseCarWashConfirmViewModelImpl
import com.bp.bpmenz.carwash.menu.PurchaseCarWashMenuViewModel
import com.bp.bpmenz.carwash.passcode.CarWashPasscodeViewModel
import com.bp.bpmenz.carwash.siteselect.CarWashSiteSelectViewModel
import com.bp.bpmenz.carwash.voucher.PurchaseCarWashVoucherViewModel
import com.bp.bpmenz.models.carwash.CarWashInitiation
import com.bp.bpmenz.models.carwash.CarWashMenuItem
import com.bp.bpmenz.models.carwash.CarWashPurchase
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.ToggleSettingViewModel

/**
 * Koin module for buying a car wash: its API and repository, and the view models of its screens
 * (parameters in the order the screens pass them).
 */
val carWashModule = module {
    // single keeps one CarWashApi instance for the Koin context.
    single {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(get<Gson>(named("bpmeGson"))))
            .client(get<OkHttpClient>(named("bpmeHttpClient")))
            .baseUrl((BPMeApplication.instance.applicationContext as BPMeApplication).baseUrl)
            .build().create(CarWashApi::class.java)
    }
    // Bound as the interface, so a request for CarWashDataSource gets this repository. Its three
    // arguments are resolved by type.
    single<CarWashDataSource> { CarWashRepository(get(), get(), get()) }

    viewModel { CarWashSiteSelectViewModel() }
    viewModel { (siteId: String, siteName: String, sitePhoneNumber: String?) ->
        PurchaseCarWashMenuViewModel(siteId, siteName, sitePhoneNumber, get(), get(), get())
    }
    viewModel { ToggleSettingViewModel(get()) }
    // The declared order differs from the constructor's: purchase is the fourth parameter here but
    // is passed right after sitePhoneNumber. The lambda formats a string resource with its
    // arguments spread as varargs.
    viewModel { (siteName: String, menuItem: CarWashMenuItem, purchase: CarWashInitiation, sitePhoneNumber: String?) ->
        PurchaseCarWashConfirmViewModelImpl(
            siteName, menuItem, sitePhoneNumber, purchase, get(), get(), get(),
            { res, args -> androidContext().resources.getString(res, *args) },
            get(), get(), get()
        )
    }
    viewModel { (orderId: String, order: CarWashPurchase, sitePhoneNumber: String?) ->
        CarWashPasscodeViewModel(orderId, order, sitePhoneNumber, get(), get(), get())
    }
    viewModel { PurchaseCarWashVoucherViewModel(get()) }
    viewModel { TileStateViewModel() }
}
