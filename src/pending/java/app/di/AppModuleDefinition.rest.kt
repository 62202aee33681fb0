package app.di

import app.promo.zalnovia.PromoApi
import app.promo.zalnovia.PromoRepository
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.promotions.countdownsummer.CountdownPromoViewModel
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import phoneverification.PhoneVerificationViewModel
import promotions.zalnovia.EntryListStepViewModel
import promotions.zalnovia.view.InfoStepViewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uberdomain.UberUseCase

// The definitions of AppModuleDefinition (src/main/java/app/di/AppModuleDefinition.kt) whose classes
// are not in the build yet (app.promo.zalnovia.*, uberdomain.UberUseCase, PhoneVerificationViewModel:
// nowhere in the repo; the zalnovia and countdown view models: src/pending); they join it as those come in.

object AppModuleDefinitionRest : (Module) -> Unit {

    override fun invoke(module: Module): Unit = module.configureModule()

    private fun Module.configureModule() {
        single{ PromoRepository(get())}
        // Built once as a single, so the base URL is read from the application only on first
        // resolution; later changes are not picked up.
        single<PromoApi>{
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(get(named("promoTypeAdapterFactory"))))
                .client(get(named("bpmeHttpClient")))
                .baseUrl((BPMeApplication.sessionHelper.instance.applicationContext as BPMeApplication).baseUrl)
                .build()
                .create(PromoApi::class.java)
        }

        // productId must be passed as a parameter at each get; every request builds a new view
        // model.
        factory {( productId: String) ->
            ZalnoViaViewModel(
                promoRepo = get(),
                onlineStateProvider = get(),
                dataManager = get(),
                analyticsManager = get(),
                productCode = productId
            )
        }

        single{ UberUseCase(get()) }
        factory { CountdownPromoViewModel() }
        factory { InfoStepViewModel() }
        factory { EntryListStepViewModel() }
        factory { PhoneVerificationViewModel() }
    }
}
