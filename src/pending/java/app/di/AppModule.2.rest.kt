package app.di

import com.bp.bpmenz.quavoro.finish.TYCFinishViewModel
import com.bp.bpmenz.quavoro.gift.GiftChoiceViewModel
import com.bp.bpmenz.quavoro.gift.anon.GiftAnonConfirmationViewModel
import com.bp.bpmenz.quavoro.gift.friend.name.GiftFriendNameHandler
import com.bp.bpmenz.quavoro.gift.friend.share.ShareViewModel
import com.bp.bpmenz.quavoro.questionnaire.whybp.WhyBpViewModelImpl
import com.bp.bpmenz.quavoro.verification.CodeEntryViewModel
import com.bp.bpmenz.quavoro.verification.TycVerificationViewModel
import favourite.order.CoffeeOrderModel
import form.landing.LandingFormController
import postcode.PostcodeFormViewModel
import app.calnolor.TycSharedDependencies
import app.format.MarkupRenderer
import app.quavoro.QuavoRoService
import com.bp.bpmenz.app.data.DataManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The definitions of tycModule (src/main/java/app/di/AppModule.2.kt) whose view models are not in
// the build yet (nowhere in the repo, or in src/pending under quavoro); they join it as those come in.

val tycModuleRest = module {
    viewModel { LandingFormController(get<TycSharedDependencies>(), get<MarkupRenderer>()) }
    viewModel { TycVerificationViewModel(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>()) }
    // The code string comes from the caller's parametersOf.
    viewModel { (value: String) -> CodeEntryViewModel(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>(), value) }
    viewModel { PostcodeFormViewModel(get<TycSharedDependencies>()) }
    viewModel { CoffeeOrderModel(get<TycSharedDependencies>()) }
    viewModel { WhyBpViewModelImpl(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>()) }
    viewModel { TYCFinishViewModel(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>(), get<MarkupRenderer>()) }
    viewModel { GiftAnonConfirmationViewModel(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>(), get<MarkupRenderer>()) }
    viewModel { GiftFriendNameHandler(get<TycSharedDependencies>(), get<DataManager>(), get<QuavoRoService>()) }
    // Parameters are positional: parametersOf must supply the three strings in this order.
    viewModel { (first: String, second: String, third: String) -> ShareViewModel(first, second, third) }
    viewModel { GiftChoiceViewModel() }
}
