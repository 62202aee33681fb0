/*
 * Wires the Tyc flow into Koin. A Gson that maps form-page JSON onto CalnoLorPage subtypes feeds a
 * Retrofit QuavoRoApi, which the repository wraps as QuavoRoService for the view models. One
 * TycSharedDependencies singleton is injected into most form view models, so they share its state
 * across pages. Koin resolves definitions lazily on first get, so their order inside the block
 * does not matter. A named or typed lookup fails at runtime if no loaded module provides it.
 */
package app.di

import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.data.RuntimeTypeAdapterFactory
import com.bp.bpmenz.models.quavoro.CalnoLorPage
import com.bp.bpmenz.quavoro.promocode.PromoCodeViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.common.ConnectivityLiveData
import app.format.BoldMarkupRenderer
import app.format.MarkupRenderer
import app.messagepage.MessageDialogViewModel
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.quavoro.QuavoRoApi
import app.quavoro.QuavoRoRepository
import app.quavoro.QuavoRoService
import app.calnolor.TycSharedDependencies
import coffee.CoffeeOrderModel
import com.bp.bpmenz.quavoro.finish.TYCFinishViewModel
import com.bp.bpmenz.quavoro.gift.GiftChoiceViewModel
import com.bp.bpmenz.quavoro.gift.anon.GiftAnonConfirmationViewModel
import com.bp.bpmenz.quavoro.gift.friend.name.GiftFriendNameHandler
import com.bp.bpmenz.quavoro.gift.friend.share.ShareViewModel
import com.bp.bpmenz.quavoro.questionnaire.whybp.WhyBpViewModelImpl
import com.bp.bpmenz.quavoro.verification.CodeEntryViewModel
import com.bp.bpmenz.quavoro.verification.TycVerificationViewModel
import form.landing.LandingFormController
import postcode.PostcodeFormViewModel
import questionnaire.WhyBpFormView

val tycModule = module {
    // Form pages are told apart by their "identifier" value
    single(named("tycGson")) {
        // Each identifier value selects one subtype, for example "page_3" decodes as
        // PostcodeFormPage, while MobileVerificationFormPage is registered without a label.
        GsonBuilder().registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(CalnoLorPage::class.java, "identifier", true).registerSubtype(CalnoLorPage.LandingFormPage::class.java, "intro_1").registerSubtype(CalnoLorPage.MobileEntryFormPage::class.java, "page_1").registerSubtype(CalnoLorPage.FavouriteOrderFormPage::class.java, "page_2").registerSubtype(CalnoLorPage.PostcodeFormPage::class.java, "page_3").registerSubtype(CalnoLorPage.WhyBpFormPage::class.java, "page_4").registerSubtype(CalnoLorPage.FinishFormPage::class.java, "confirmation_page_1").registerSubtype(CalnoLorPage.GiftConfirmationFormPage::class.java, "confirmation_page_2").registerUnlabeledSubtype(CalnoLorPage.MobileVerificationFormPage::class.java)).create()
    }
    single {
        // The converter takes the qualified tycGson rather than a default Gson, so page
        // polymorphism applies to API responses. The cast requires the application context to be a
        // BPMeApplication, otherwise creating this singleton throws ClassCastException.
        Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(get<Gson>(named("tycGson")))).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(get<OkHttpClient>(named("bpmeHttpClient"))).baseUrl((BPMeApplication.instance.applicationContext as BPMeApplication).baseUrl).build().create(QuavoRoApi::class.java)
    }
    // Bound to the interface type, so consumers ask for QuavoRoService, not the repository.
    single<QuavoRoService> { QuavoRoRepository(get<QuavoRoApi>(), get<AppPreferences>(), get<AnalyticsManager>()) }

    // Because this is a single instance, every view model below that receives it sees the same
    // object.
    single { TycSharedDependencies() }
    // Consumers ask for MarkupRenderer and are handed a BoldMarkupRenderer.
    single<MarkupRenderer> { BoldMarkupRenderer() }
    // Parameters are destructured by position, so callers must pass title then message in
    // parametersOf.
    viewModel { (title: String, message: String) -> MessageDialogViewModel(title, message) }
    // The code and flag come from the caller's parameters, in that order, and the other arguments
    // come from the graph.
    viewModel { (code: String, flag: Boolean) -> PromoCodeViewModel(get<DataManager>(), get<QuavoRoService>(), get<ConnectivityLiveData>(), code, flag) }
    viewModel { LandingFormController(get<TycSharedDependencies>(), get<MarkupRenderer>()) }
    viewModel { TycVerificationViewModel(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>()) }
    viewModel { (value: String) -> CodeEntryViewModel(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>(), value) }
    viewModel { PostcodeFormViewModel(get<TycSharedDependencies>()) }
    viewModel { CoffeeOrderModel(get<TycSharedDependencies>()) }
    // Typed as WhyBpFormView, so it must be requested by that interface, not by
    // WhyBpViewModelImpl.
    viewModel<WhyBpFormView> { WhyBpViewModelImpl(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>()) }
    viewModel { TYCFinishViewModel(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>(), get<MarkupRenderer>()) }
    viewModel { GiftAnonConfirmationViewModel(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>(), get<MarkupRenderer>()) }
    viewModel { GiftFriendNameHandler(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>()) }
    // Takes three string parameters, passed positionally as first, second and third.
    viewModel { (first: String, second: String, third: String) -> ShareViewModel(first, second, third) }
    viewModel { GiftChoiceViewModel() }
}
