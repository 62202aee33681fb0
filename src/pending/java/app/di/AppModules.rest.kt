package app.di

import app.settings.SettingsApi
import app.settings.SettingsRepository
import app.settings.SettingsRepositoryImpl
import checkout.CheckoutViewModel
import com.alnolio.menu.item.MenuItemViewModel
import com.bp.bpmenz.alnolio.menu.list.MenuListViewModel
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import confirmation.ConfirmationViewModel
import navigation.NavigationViewModel
import orderdetails.WbcOrderDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The definitions of AppModules.kt whose classes are not in the build yet (nowhere in the repo, or
// still in src/pending); they join lcgModule / DataModule in src/main/java/app/di/AppModules.kt as
// their classes come in.

val lcgModuleRest = module {
    viewModel { CheckoutViewModel() }
    viewModel { ConfirmationViewModel() }
    viewModel { MenuListViewModel() }
    viewModel { WbcOrderDetailsViewModel() }
}

val DataModuleRest = module {
    single<SettingsApi> { createBpmeRetrofit().create(SettingsApi::class.java) }
    // Depends on SettingsApi from this module plus three other types that must be registered
    // elsewhere.
    single<SettingsRepository> { SettingsRepositoryImpl(get(), get(), get(), get()) }
    viewModel { NavigationViewModel() }
}

// A repeat of the public Scope.createBpmeRetrofit in KoinSetup.kt (that one is the fullest: it
// uses the shared "bpmeGson" and "bpmeHttpClient"; nothing binds the Retrofit.Builder this one reads).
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
