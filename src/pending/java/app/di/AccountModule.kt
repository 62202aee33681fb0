package app.di

import accountui.AccountViewModel
import com.bp.bpmenz.account.EditAccountViewModel
import com.bp.bpmenz.account.LoginViewModel
import com.bp.bpmenz.account.PasswordResetViewModel
import com.bp.bpmenz.account.SignUpViewModel
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.DataManager
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import login.LoginApi
import login.LoginRepository
import profile.ProfileRepository

object AccountModule : Lambda<Unit>(1), Function1<zl.a_2, Unit> {

    override fun invoke(p1: zl.a_2) = declare(p1)

    private fun declare(module: zl.a_2) {
        // Login API is built on the named HTTP client and the application's base URL
        val apiDefinition = vl.a_2<LoginApi>(
            cm.c_2.a(),
            LoginApi::class,
            null,
            {
                // The Gson instance gets the nullable type adapter before it is handed to the
                // converter, so LoginApi responses are parsed with that adapter in place.
                val builder = lm.b0_2.b_2()
                    .b(mm.a_2.f(registerNullableTypeAdapter(com.google.gson.e_2()).b()))
                // The client is looked up under the qualifier "bpmeHttpClient". A qz.z_2
                // registered without this exact name will not be used here.
                val clientQualifier = bm.b_2.b("bpmeHttpClient")
                val clientBuilder = builder.g(e(qk.z_2::class, clientQualifier, null) as qk.z_2)
                // The application context is cast to BPMeApplication to read baseUrl, and this
                // throws if the context is any other class. Because the API is a Singleton,
                // baseUrl is read once, when the API is first built.
                val applicationContext = BPMeApplication.getInstance().applicationContext
                clientBuilder.c((applicationContext as BPMeApplication).baseUrl)
                    .e()
                    .b(LoginApi::class.java) as LoginApi
            },
            vl.d_2.Singleton,
            emptyList(),
        )
        val scoped2 = xl.e_2(apiDefinition)
        module.f(scoped2)
        if (module.e()) {
            module.g(scoped2)
        }
        vl.e_2(module, scoped2)

        val repositoryDefinition = vl.a_2<LoginRepository>(
            cm.c_2.a(),
            LoginRepository::class,
            null,
            {
                // LoginRepository is a Singleton shared by the account, login, password reset and
                // sign-up view models below, so state it holds is seen by all of them.
                LoginRepository(
                    e(LoginApi::class, null, null) as LoginApi,
                    e(AppPreferences::class, null, null) as AppPreferences,
                    e(AnalyticsManager::class, null, null) as AnalyticsManager,
                )
            },
            vl.d_2.Singleton,
            emptyList(),
        )
        val scoped3 = xl.e_2(repositoryDefinition)
        module.f(scoped3)
        if (module.e()) {
            module.g(scoped3)
        }
        vl.e_2(module, scoped3)

        // EditAccountViewModel depends on ProfileRepository, which is not declared in this module
        // and must be bound elsewhere.
        val editAccountDefinition = vl.a_2<EditAccountViewModel>(
            cm.c_2.a(),
            EditAccountViewModel::class,
            null,
            { EditAccountViewModel(e(ProfileRepository::class, null, null) as ProfileRepository) },
            vl.d_2.Factory,
            emptyList(),
        )
        val editAccountFactory = xl.a_2(editAccountDefinition)
        module.f(editAccountFactory)
        vl.e_2(module, editAccountFactory)

        val accountDefinition = vl.a_2<AccountViewModel>(
            cm.c_2.a(),
            AccountViewModel::class,
            null,
            {
                // DataManager is also resolved from outside this module. Both casts fail at
                // creation time if the bindings have another type.
                AccountViewModel(
                    e(LoginRepository::class, null, null) as LoginRepository,
                    e(DataManager::class, null, null) as DataManager,
                )
            },
            vl.d_2.Factory,
            emptyList(),
        )
        val accountFactory = xl.a_2(accountDefinition)
        module.f(accountFactory)
        vl.e_2(module, accountFactory)

        val loginDefinition = vl.a_2<LoginViewModel>(
            cm.c_2.a(),
            LoginViewModel::class,
            null,
            { LoginViewModel(e(LoginRepository::class, null, null) as LoginRepository) },
            vl.d_2.Factory,
            emptyList(),
        )
        val loginFactory = xl.a_2(loginDefinition)
        module.f(loginFactory)
        vl.e_2(module, loginFactory)

        val passwordResetDefinition = vl.a_2<PasswordResetViewModel>(
            cm.c_2.a(),
            PasswordResetViewModel::class,
            null,
            { PasswordResetViewModel(e(LoginRepository::class, null, null) as LoginRepository) },
            vl.d_2.Factory,
            emptyList(),
        )
        val passwordResetFactory = xl.a_2(passwordResetDefinition)
        module.f(passwordResetFactory)
        vl.e_2(module, passwordResetFactory)

        val signUpDefinition = vl.a_2<SignUpViewModel>(
            cm.c_2.a(),
            SignUpViewModel::class,
            null,
            { SignUpViewModel(e(LoginRepository::class, null, null) as LoginRepository) },
            vl.d_2.Factory,
            emptyList(),
        )
        val signUpFactory = xl.a_2(signUpDefinition)
        module.f(signUpFactory)
        vl.e_2(module, signUpFactory)
    }
}
