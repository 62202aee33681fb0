/*
 * Sets up dependency injection with Koin. It declares singletons and view models for preferences,
 * connectivity, analytics, online state and two APIs with their repositories, and helper functions
 * that build Retrofit clients inside a Koin scope. Those helpers pull the named Gson and OkHttp
 * client out of the same container. Each API is created from such a Retrofit and then injected
 * into its repository. initKoin must run once the Application exists, because it hands that
 * context to Koin.
 */
package app.di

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
import com.bp.bpmenz.accountdeletion.AccountDeletionViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.AccountRemoteRepository
import com.bp.bpmenz.app.data.ApiDeserializer
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.data.NullableTypeAdapterFactory
import com.bp.bpmenz.app.data.AccountRepository
import com.bp.bpmenz.app.data.RuntimeTypeAdapterFactory
import com.bp.bpmenz.models.account.User
import syvalio.SyvalioApi
import syvalio.SyvalioRepository
import syvalio.SyvalioRepositoryImpl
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
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Built when this file's top-level values are first touched, so BPMeApplication.sessionHelper must
 * already hold a context by then. Captured bodies are capped at 250000 bytes.
 */
val chuckerInterceptor = BPMeApplication.sessionHelper.run {
    ChuckerInterceptor.Builder(context)
        .collector(ChuckerCollector(context))
        .maxContentLength(250000L)
        .redactHeaders(emptySet<String>())
        .alwaysReadResponseBody(false)
        .build()
}

internal val dataModule = module {
    // Wraps the default SharedPreferences, which the next binding also exposes directly, so both
    // read and write the same default preferences file.
    single {
        AppPreferences(
            PreferenceManager.getDefaultSharedPreferences(
                androidContext()
            )
        )
    }
    single {
        PreferenceManager.getDefaultSharedPreferences(androidContext())
    }
    // Callers asking for DataManager get an AccountRepository. Like every single here, it is built
    // lazily on first resolution, when its AccountRemoteRepository and AppPreferences are looked
    // up.
    single<DataManager> {
        AccountRepository(get<AccountRemoteRepository>(), get<AppPreferences>())
    }
    single {
        ConnectivityLiveData(androidApplication())
    }

    single {
        AppDependencies()
    }

    single {
        AnalyticsManager(androidApplication())
    }
    // This binding resolves the LoadingStateSource singleton, so both interfaces share the one
    // OnlineViewModel instance.
    single<OnlineStateProvider> {
        get<LoadingStateSource>()
    }

    // Declared as a single rather than a viewModel, so one OnlineViewModel outlives any screen and
    // is shared by all of them.
    single<LoadingStateSource> {
        OnlineViewModel()
    }

    // No type factory is passed, so this API gets the converter built from the container's
    // "bpmeGson".
    single {
        createBpmeRetrofit().create(AppInfoApi::class.java)
    }
    // Each get() is resolved by the type of the matching constructor parameter.
    single<ClientTcVersionRepository> {
        ClientTcVersionRepositoryImpl(get(), get(), get())
    }
    // viewModel bindings give one instance per ViewModelStoreOwner rather than one per app.
    viewModel {
        PresenterViewModel()
    }
    viewModel {
        GateKeeperViewModel(get(), get(), get(), get(), get())
    }

    // AA Smart Fuel ---------------
    single<SyvalioApi> { createBpmeRetrofit().create(SyvalioApi::class.java) }
    single<SyvalioRepository> { SyvalioRepositoryImpl(get(), get(), get()) }
}

/**
 * Kept as its own module; initKoin lists it next to the others.
 */
internal val accountDeletionModule = module {
    viewModel {
        AccountDeletionViewModel(get())
    }
}

// With a type adapter factory, the converter uses a Gson built with that factory added.
fun Scope.createBpmeRetrofit(typeFactory: RuntimeTypeAdapterFactory<Any>? = null) : Retrofit {
    // Gson consults factories in reverse order of registration, so typeFactory, added last, gets
    // the first chance at a type, ahead of "bpmeAdapterFactory" and the User deserializer. Under
    // SimpleDateFormat the zone part parses an RFC 822 offset such as +0000.
    if (typeFactory != null) {
        val gson = GsonBuilder()
            .registerNullableTypeAdapter()
            .registerTypeAdapter(
                User::class.java,
                ApiDeserializer<User>()
            )
            .registerTypeAdapterFactory(get(named("bpmeAdapterFactory")))
            .registerTypeAdapterFactory(typeFactory)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
            .setLenient()
            .create()

        // The base URL is read from the Application on every call, so a Retrofit built later sees
        // any later value. The cast throws if the application context is not a BPMeApplication.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(get(named("bpmeHttpClient")))
            .baseUrl((BPMeApplication.sessionHelper.context.applicationContext as BPMeApplication).baseUrl)
            .build()
    }else {
        // Same client and call adapter as the branch above. Only the Gson differs: here it comes
        // ready-built from the container.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(get(named("bpmeGson"))))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(get(named("bpmeHttpClient")))
            .baseUrl((BPMeApplication.sessionHelper.context.applicationContext as BPMeApplication).baseUrl)
            .build()

    }
}

/**
 * Unlike the BPMe Retrofit, the base URL is the fuel card provisioning host's: the system property
 * "bpme.radiumUrl" when set.
 */
internal fun Scope.createRadiumRetrofit(): Retrofit {
    // With the property unset, the fallback literal is used as the base URL.
    return Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(get(named("radiumGson"))))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(get(named("radiumHttpClient")))
        .baseUrl(System.getProperty("bpme.radiumUrl") ?: "https://radium-api.example")
        .build()
}

/**
 * Call from Application startup, before anything resolves a dependency from Koin.
 */
fun initKoin(application: Application) {
    // A second Application in the same process (each Robolectric test makes one) replaces the
    // running Koin rather than failing.
    stopKoin()
    startKoin {
        // Level.NONE silences Koin's own logging. androidFileProperties then loads Koin properties
        // from the app's assets.
        androidLogger(Level.NONE)
        androidContext(application)
        androidFileProperties()
        // Entries wrapped in module(moduleDeclaration = ...) are declaration lambdas turned into
        // modules here, while the others are already Module values.
        modules(
            listOf(
                module(moduleDeclaration = NetworkModule), dataModule, module(moduleDeclaration = AppModule),
                module(moduleDeclaration = AccountModule), module(moduleDeclaration = ExtrasModule),
                module(moduleDeclaration = FenbeNexModule), module(moduleDeclaration = FindAbpModule),
                module(moduleDeclaration = RewardsModule), module(moduleDeclaration = RenameModule),
                accountModule, garbeTraModule, lcgModule, DashboardModule, DataModule, transactionsModule,
                tycModule, rewardsModule, module(moduleDeclaration = AppModuleDefinition),
                module { AppModules.ServiceModule(this) }, module { AppModules.CoreModule3(this) },
                accountDeletionModule, carWashModule
            )
        )
    }
}

/**
 * Returns the builder so it chains inside GsonBuilder calls, as in createBpmeRetrofit.
 */
internal fun GsonBuilder.registerNullableTypeAdapter(): GsonBuilder =
        registerTypeAdapterFactory(NullableTypeAdapterFactory())
