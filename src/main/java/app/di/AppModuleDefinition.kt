/*
 * Registers the app's promotions, promo-flow and Uber dependencies into a Koin module: Retrofit
 * APIs and repositories as singletons, view models and presenters as factories. Koin calls invoke
 * with the module, which hands off to configureModule. Each get() inside a definition is resolved
 * by type, or by qualifier where named, when that definition is built. Parameterised factories
 * take their values, in order, from the parameters given at the injection site.
 */
package app.di

import app.promotions.add.AddPromotionContract
import app.promo.zalnovia.PromoApi
import app.promo.zalnovia.PromoRepository
import app.promo.zalnovia.PromoRepositoryImpl
import com.bp.bpmenz.app.data.RuntimeTypeAdapterFactory
import com.bp.bpmenz.models.zalnovia.Action
import com.bp.bpmenz.models.zalnovia.ZalnoViaResponse
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel
import com.google.gson.Gson
import promotions.zalnovia.EntryListStepViewModel
import promotions.zalnovia.view.InfoStepViewModel
import com.bp.bpmenz.promotions.countdownsummer.CountdownPromoViewModel
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.uber.MyUberViewModel
import com.google.gson.GsonBuilder
import promotions.mypromotions.MyPromotionsActions
import promotions.mypromotions.MyPromotionsPresenter
import promotions.mypromotions.MyPromotionsView
import app.promotions.add.AddPromotionPresenter
import app.promotions.add.PromotionMembershipView
import app.base.PresenterViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import promotions.PromotionsApi
import promotions.PromotionsRepository
import promotions.PromotionsRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.uber.UberApi
import app.uber.UberRepository
import app.uber.UberRepositoryImplement
import app.state.EmptyStateViewModel

object AppModuleDefinition : (Module) -> Unit {

    /**
     * Lets the object be passed wherever a module-building lambda is expected.
     */
    override fun invoke(module: Module): Unit = module.configureModule()

    private fun Module.configureModule() {

        single{ createBpmeRetrofit().create(PromotionsApi::class.java)}
        // The three get() calls are resolved by type from the same container, so each constructor
        // parameter type needs its own registered definition.
        single<PromotionsRepository>{ PromotionsRepositoryImpl(get(), get(), get())}

        // A Gson instance despite the qualifier name. Pattern Z parses offsets written like +1300
        // for Date fields.
        // The promo steps and their actions are told apart by their "type" value.
        single(named("promoTypeAdapterFactory")){GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(ZalnoViaResponse::class.java, "type", true)
                .registerSubtype(ZalnoViaResponse.InfoStepTypeData::class.java, "info_step")
                .registerSubtype(ZalnoViaResponse.RewardStepTypeData::class.java, "reward_step")
                .registerSubtype(ZalnoViaResponse.MobileVerifyStepTypeData::class.java, "mobile_verify_step")
                .registerSubtype(ZalnoViaResponse.TaskListTypeData::class.java, "task_list")
                .registerSubtype(ZalnoViaResponse.SubmitTypeData::class.java, "submit"))
            .registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(Action::class.java, "type", true)
                .registerSubtype(Action.AcceptAction::class.java, "accept")
                .registerSubtype(Action.SubmitAction::class.java, "submit")
                .registerSubtype(Action.InternalAction::class.java, "internal")
                .registerSubtype(Action.PromoAction::class.java, "promo"))
            .create()}
        // Decodes with the qualified Gson above so that promo steps and actions map to their
        // subtypes. The base URL is read from the application only once, when this single is first
        // built.
        single<PromoApi>{
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(get<Gson>(named("promoTypeAdapterFactory"))))
                .client(get(named("bpmeHttpClient")))
                .baseUrl((BPMeApplication.sessionHelper.instance.applicationContext as BPMeApplication).baseUrl)
                .build()
                .create(PromoApi::class.java)
        }
        single<PromoRepository>{ PromoRepositoryImpl(get(), get(), get()) }
        single {
            // Builds its own Gson rather than using either shared one, but uses the same qualified
            // HTTP client and base URL as PromoApi.
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerNullableTypeAdapter().create()))
                .client(get(named("bpmeHttpClient")))
                .baseUrl((BPMeApplication.sessionHelper.instance.applicationContext as BPMeApplication).baseUrl)
                .build()
                .create(UberApi::class.java)
        }
        single<UberRepository>{
            UberRepositoryImplement(
                apiUber = get(),
                localEntity =get(),
                analytics = get()
            )
        }
        // Each request gets a new view model, unlike the singletons above.
        factory { MyUberViewModel(get(), get()) }
        factory { EmptyStateViewModel(get()) }
        // The caller must pass the view first and the provider lambda second, because Koin hands
        // parameters over by position. The presenter's other three dependencies come from the
        // container.
        factory<MyPromotionsActions> { (view: MyPromotionsView, provider: () -> PresenterViewModel) -> MyPromotionsPresenter(get(), get(), get(), view, provider) }
        factory<AddPromotionContract> { (view: PromotionMembershipView, provider: () -> PresenterViewModel) -> AddPromotionPresenter(get(), view, provider) }
        // All four parameters are Strings, so the order at the call site (title, url, imageUrl,
        // label) is not checked by type, and a swap goes through silently.
        factory { (title: String, url: String, imageUrl: String, label: String) -> CountdownPromoViewModel(get(), title, url, imageUrl, label) }
        // promoId is the only value the caller supplies; the four named dependencies are resolved
        // by type.
        factory { (promoId: String) -> ZalnoViaViewModel(ottRepository = get(), networkViewModel = get(), dataManager = get(), analytics = get(), promoId = promoId) }
        factory { InfoStepViewModel() }
        factory { EntryListStepViewModel() }
    }
}
