package app.di

import adapter.ConverterFactories
import android.app.Application
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import api.v2.AppInfoApi
import api.v2.ClientTcVersionRepository
import api.v2.ClientTcVersionRepositoryImpl
import app.base.LoadingStateSource
import app.base.OnlineStateProvider
import app.base.OnlineViewModel
import app.base.PresenterViewModel
import app.common.ConnectivityLiveData
import app.fenbenex.FenbeNexRepository
import com.bp.bpmenz.accountdeletion.AccountDeletionViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.AccountRemoteRepository
import com.bp.bpmenz.app.data.ApiDeserializer
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.data.NullableTypeAdapterFactory
import com.bp.bpmenz.app.data.RestRepository
import com.bp.bpmenz.app.data.RuntimeTypeAdapterFactory
import com.bp.bpmenz.models.account.User
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import intro.GateKeeperViewModel
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import setup.loadProperties

// The modules of KoinSetup.kt whose classes are not in the build yet; they join
// src/main/java/app/di/KoinSetup.kt as their classes come in.

internal val retrofitModule = module {
    // This is a factory, so each get with this qualifier builds a separate Gson.
    factory(named("builder")) {
        GsonBuilder()
            .registerNullableTypeAdapter()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
            .setLenient()
            .create()
    }

    single(named("bpmeGson")) {
        GsonBuilder()
            .registerNullableTypeAdapter()
            .registerTypeAdapter(
                User::class.java,
                ApiDeserializer<User>()
            )
            .registerTypeAdapterFactory(NullableTypeAdapterFactory())
            .registerTypeAdapterFactory(get<TypeAdapterFactory>(named("bpmeAdapterFactory")))
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
            .setLenient()
            .create()
    }

    // Application interceptors run in the order they are added. Logging sees the request before
    // AuthInterceptor and RequestHeaderInterceptor change it.
    single(named("bpmeHttpClient")) {
        // Reads and writes may wait up to 180 s, and connecting up to 150 s, before the call
        // fails.
        OkHttpClient.Builder()
            .readTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .connectTimeout(150, TimeUnit.SECONDS)
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(AuthInterceptor(get<AuthenticationManager>()))
            .addInterceptor(RequestHeaderInterceptor(get()))
            .eventListener(AppEventListenerFactory(get()))
            .build()
    }
    single(named("radiumGson")) {
        GsonBuilder()
            .registerNullableTypeAdapter()
            .registerTypeAdapterFactory(get<TypeAdapterFactory>(named("adapterFactory")))
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
            .setLenient()
            .create()
    }

    // HttpLoggingInterceptor defaults to Level.NONE, so only debug builds log full request and
    // response bodies.
    single(named("radiumHttpClient")) {
        val loggingInterceptor = HttpLoggingInterceptor()
        if (BuildConfig.DEBUG) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        }
        OkHttpClient.Builder()
            .readTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .connectTimeout(150, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(AuthInterceptorRadium(get()))
            .eventListener(AppEventListenerFactory(get()))
            .build()
    }

    // "bpmeAdapterFactory" is a singleton, so every Gson built from it shares the same instance.
    // It dispatches on the JSON field "type", and no subtypes are registered here.
    single<TypeAdapterFactory>(named("bpmeAdapterFactory")) {
        RuntimeTypeAdapterFactory.of(Any::class.java, "type", false)
    }


    // This is a factory, so each injection gets a new RuntimeTypeAdapterFactory. It picks a
    // subtype from the "type" field value, for example "AckPayRec" maps to
    // AcknowledgePaymentReceived.
    factory(named("adapterFactory")) {
        RuntimeTypeAdapterFactory.of(Object::class.java, "type", false)
            .registerSubtype(Transfer::class.java, "X")
            .registerSubtype(RedeemRewardResponse::class.java, RedeemRewardResponse.REDEEM_REWARDS)
            .registerSubtype(AcknowledgePaymentReceived::class.java, "AckPayRec")
            .registerSubtype(AddRadiumTopUp::class.java, "AddRadiumTopUp")

    }
}

internal val serviceModule = module {

    // These are factories, so each injection builds a new Retrofit and service proxy. The Gson and
    // OkHttpClient singletons underneath are shared.
    factory {
        createBpmeRetrofit().create(AuthService::class.java)
    }
    factory {
        createBpmeRetrofit().create(LoginService::class.java)
    }


}

internal val coreModule2 = module {

    // This definition can only be resolved inside a scope opened for RestRepository, not from the
    // root scope.
    scope(named<RestRepository>()) {
        factory {
            val context = androidContext()

                (ServiceLocator.providePortoClientConfiguration(context))
        }
    }

}

internal val coreModule3 = module {
    single {
        TransferController(get())
    }

    factory {
        createBpmeRetrofit().create(StoreService::class.java)
    }
    factory {
        createBpmeRetrofit().create(WalletService::class.java)
    }
}


internal val appModule2 = module {
    viewModel {
        TBPromoCodeViewModel(get(), get(),get())
    }
}

internal val appModule = module(PayInHomeBgManage3::declareDefinitions)




internal val renameModule = module(RenameModule::configure)
internal val coreModule = module(CoreModule::defineModule)
internal val dashboardModule = module(DashboardModule::defineModule)
internal val dataLayerModule = module(DataModule::defineModule)


internal val dashboardViewModelModule: Module = module {
    viewModel {
        MyStoresViewModel(get(),get(),get())
    }
    viewModel {

        NearbyStoreViewModel(get(),get(),get(),get(),get())
    }

    viewModel {
        RadiumViewModel(get(),get(),get())
    }
    viewModel {
        LoyaltyViewModel(get())
    }
    viewModel {
        WalletViewModel(get(),get(),get(),get())
    }
    viewModel {
        PayInInitiateViewModel(get(),get(),get())
    }
}


internal val rewardsFeatureModule = module {
    viewModel { RewardsViewModel(rewardsRepository = get(), logger = get()) }

}


internal val module: Module = module {
    single<PaymentService>(named("radium")) { RadiumPaymentService(get()) }
    single<PaymentService> { DefaultPaymentService(get()) }
    single<PaymentValidationService> { DefaultPaymentValidationService() }
    factory<RadiumTransferService> { RadiumTransferServiceImpl(get()) }

}


internal val fenbeNexModule: Module = module {
    viewModel {
        Pay_In_Car_ViewModel(
            application = androidApplication(),
            get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel {
        FenbeNexInitiateViewModel(get(), get(), get())
    }
    viewModel { ReceiptViewModel(get()) }

    single { FenbeNexRepository(get(),get(), get(), get(), get(), get(),get()) }
}

internal val rewardsModule: Module = module {
    single { RewardsRepository(get(), get()) }
}

internal val walletModule = module {
    single<ControlPanel> { ControlPanelRxImpl(get(), get()) }


    single<WalletContentController> {
        WalletContentControllerImpl(get(), get(), get(), get(), get())
    }
    // This is a factory, so each consumer gets its own WalletRepositoryImpl, while ControlPanel
    // and WalletContentController are shared singletons.
    factory<WalletRepository> { WalletRepositoryImpl(get(), get(), get(), get()) }
    // Each instance of WalletFeatureModule.namedScope gets its own Resources, AnalyticsManager and
    // RxDisposableScope. They are released when that scope closes.
    scope(WalletFeatureModule.namedScope) {
        scoped { ResourcesImpl(androidApplication()) as Resources }
        // On Android, ContextCompat.getMainExecutor returns the main-thread executor.
        scoped { AnalyticsManager(ContextCompat.getMainExecutor(androidApplication())!!) }
        scoped { RxDisposableScopeImpl() as RxDisposableScope }
    }

}
