/*
 * Registers the account and login objects in a Koin module by building bean definitions directly.
 * Calling the object with a Module runs declare. declare adds two singletons: the Retrofit AuthApi
 * and the LoginRepository built on it. It also adds five view model factories, four of which take
 * that LoginRepository, while EditAccountViewModel takes an AccountRepository. Nothing is created
 * during registration. Each definition lambda runs only when Koin resolves its type, so
 * AppPreferences, AnalyticsManager or DataManager only have to be bound by then.
 */
package app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import viewmodel.AccountViewModel
import com.bp.bpmenz.account.EditAccountViewModel
import com.bp.bpmenz.account.LoginViewModel
import com.bp.bpmenz.account.PasswordResetViewModel
import com.bp.bpmenz.account.SignUpViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.DataManager
import kotlin.jvm.internal.Lambda
import login.AuthApi
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import login.LoginRepository
import app.account.AccountRepository

/**
 * As a Function1 over Module, the object can serve as a module body, and the opt-in permits the
 * Koin internal registration calls made in declare.
 */
@OptIn(KoinInternalApi::class)
object AccountModule : Lambda<Unit>(1), Function1<Module, Unit> {

    override fun invoke(p1: Module) = declare(p1)

    /**
     * Each definition is keyed in the root scope with no qualifier and an empty list of secondary
     * types, so it is found only by its exact primary class: get(LoginRepository::class) finds it,
     * and a lookup by a supertype does not.
     */
    private fun declare(module: Module) {
        // Login API is built on the named HTTP client and the application's base URL
        val apiDefinition = BeanDefinition<AuthApi>(
            ScopeRegistry.rootQualifier(),
            AuthApi::class,
            null,
            {
                // The Gson instance gets the nullable type adapter before it is handed to the
                // converter, so AuthApi responses are parsed with that adapter in place.
                val builder = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerNullableTypeAdapter().create()))
                // The client is looked up under the qualifier "bpmeHttpClient". An OkHttpClient
                // registered without this exact name will not be used here.
                val clientQualifier = named("bpmeHttpClient")
                // get resolves from the scope running this lambda; if no OkHttpClient is bound
                // under that name, resolution throws and AuthApi cannot be built.
                val clientBuilder = builder.client(get(OkHttpClient::class, clientQualifier, null) as OkHttpClient)
                val applicationContext = BPMeApplication.instance.applicationContext
                // The cast throws ClassCastException if the application context is not a
                // BPMeApplication. Because AuthApi is a singleton, the base URL read on first
                // creation stays in use for the life of the container.
                clientBuilder.baseUrl((applicationContext as BPMeApplication).baseUrl)
                    .build()
                    .create(AuthApi::class.java) as AuthApi
            },
            Kind.Singleton,
            emptyList(),
        )
        // SingleInstanceFactory keeps the first instance it creates and returns it on every later
        // lookup.
        val scoped2 = SingleInstanceFactory(apiDefinition)
        module.indexPrimaryType(scoped2)
        // With created-at-start on, the singleton is queued to be built when Koin starts, so a
        // missing client shows up then instead of at first lookup.
        if (module.isCreatedAtStart()) {
            module.prepareForCreationAtStart(scoped2)
        }
        KoinDefinition(module, scoped2)

        val repositoryDefinition = BeanDefinition<LoginRepository>(
            ScopeRegistry.rootQualifier(),
            LoginRepository::class,
            null,
            {
                // LoginRepository is also a singleton, so the account, login, password reset and
                // sign up view models below all share one repository and one AuthApi.
                LoginRepository(
                    get(AuthApi::class, null, null) as AuthApi,
                    get(AppPreferences::class, null, null) as AppPreferences,
                    get(AnalyticsManager::class, null, null) as AnalyticsManager,
                )
            },
            Kind.Singleton,
            emptyList(),
        )
        val scoped3 = SingleInstanceFactory(repositoryDefinition)
        module.indexPrimaryType(scoped3)
        if (module.isCreatedAtStart()) {
            module.prepareForCreationAtStart(scoped3)
        }
        KoinDefinition(module, scoped3)

        // EditAccountViewModel depends on AccountRepository, which is not declared in this module
        // and must be bound elsewhere.
        val editAccountDefinition = BeanDefinition<EditAccountViewModel>(
            ScopeRegistry.rootQualifier(),
            EditAccountViewModel::class,
            null,
            { EditAccountViewModel(get(AccountRepository::class, null, null) as AccountRepository) },
            Kind.Factory,
            emptyList(),
        )
        // FactoryInstanceFactory runs the lambda on every lookup and keeps nothing, so each
        // request yields a fresh view model and factories are never queued for creation at start.
        val editAccountFactory = FactoryInstanceFactory(editAccountDefinition)
        module.indexPrimaryType(editAccountFactory)
        KoinDefinition(module, editAccountFactory)

        val accountDefinition = BeanDefinition<AccountViewModel>(
            ScopeRegistry.rootQualifier(),
            AccountViewModel::class,
            null,
            {
                AccountViewModel(
                    get(LoginRepository::class, null, null) as LoginRepository,
                    get(DataManager::class, null, null) as DataManager,
                )
            },
            Kind.Factory,
            emptyList(),
        )
        val accountFactory = FactoryInstanceFactory(accountDefinition)
        module.indexPrimaryType(accountFactory)
        KoinDefinition(module, accountFactory)

        val loginDefinition = BeanDefinition<LoginViewModel>(
            ScopeRegistry.rootQualifier(),
            LoginViewModel::class,
            null,
            { LoginViewModel(get(LoginRepository::class, null, null) as LoginRepository) },
            Kind.Factory,
            emptyList(),
        )
        val loginFactory = FactoryInstanceFactory(loginDefinition)
        module.indexPrimaryType(loginFactory)
        KoinDefinition(module, loginFactory)

        val passwordResetDefinition = BeanDefinition<PasswordResetViewModel>(
            ScopeRegistry.rootQualifier(),
            PasswordResetViewModel::class,
            null,
            { PasswordResetViewModel(get(LoginRepository::class, null, null) as LoginRepository) },
            Kind.Factory,
            emptyList(),
        )
        val passwordResetFactory = FactoryInstanceFactory(passwordResetDefinition)
        module.indexPrimaryType(passwordResetFactory)
        KoinDefinition(module, passwordResetFactory)

        val signUpDefinition = BeanDefinition<SignUpViewModel>(
            ScopeRegistry.rootQualifier(),
            SignUpViewModel::class,
            null,
            { SignUpViewModel(get(LoginRepository::class, null, null) as LoginRepository) },
            Kind.Factory,
            emptyList(),
        )
        val signUpFactory = FactoryInstanceFactory(signUpDefinition)
        module.indexPrimaryType(signUpFactory)
        KoinDefinition(module, signUpFactory)
    }
}
