package app.di

import app.promotions.add.AddPromotionContract
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.promotions.countdownsummer.CountdownPromoViewModel
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel
import com.bp.bpmenz.uber.MyUberViewModel
import com.google.gson.GsonBuilder
import promotions.zalnovia.EntryListStepViewModel
import promotions.zalnovia.view.InfoStepViewModel
import promotions.mypromotions.MyPromotionsActions
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import phoneverification.PhoneVerificationViewModel
import app.promo.zalnovia.PromoApi
import app.promo.zalnovia.PromoRepository
import promotions.PromotionsApi
import promotions.PromotionsRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.uber.UberApi
import app.uber.UberRepository
import app.uber.UberRepositoryImpl
import uberdomain.UberUseCase

/**
 * Implements (Module) -> Unit so the object itself can be passed as a module body.
 */
object AppModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module): Unit = module.configureModule()

    private fun Module.configureModule() {

        single{ PromotionsApi(get(named("bpmeHttpClient")))}
        single{ PromotionsRepository(get())}

        // A Gson instance despite the qualifier name. Pattern Z parses offsets written like +1300
        // for Date fields.
        single(named("promoTypeAdapterFactory")){GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()}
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

        // Uses its own Gson from registerNullableTypeAdapter, not the qualified promo Gson, so the
        // promo date format does not apply here.
        single {
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(registerNullableTypeAdapter(GsonBuilder()).create()))
                .client(get(named("bpmeHttpClient")))
                .baseUrl((BPMeApplication.sessionHelper.instance.applicationContext as BPMeApplication).baseUrl)
                .build()
                .create(UberApi::class.java)
        }
        // Bound to the UberRepository interface so UberUseCase can resolve it by that type.
        single<UberRepository>{
            UberRepositoryImpl(
                api = get(),
                appPrefs =get(),
                analyticsManager = get()
            )
        }
        single{ UberUseCase(get()) }
        // Factories give a new instance on every injection, so nothing is shared between screens.
        factory { MyUberViewModel() }
        factory { CountdownPromoViewModel() }
        factory { InfoStepViewModel() }
        factory { EntryListStepViewModel() }
        factory { PhoneVerificationViewModel() }
        factory { MyPromotionsActions() }
        factory { AddPromotionContract() }
    }
}
