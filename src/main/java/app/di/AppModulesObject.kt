/*
 * Registers Koin definitions for survey, NPS and feedback screens and for several payment and card
 * view models, by applying the two invoke operators to modules the caller supplies. In
 * ServiceModule, the Retrofit-built SurveyApi feeds the SurveyRepository singleton, and both the
 * NPS presenter and FeedbackViewModel resolve that same repository from the scope. The nested
 * factory objects take the scope and parameters, so each registration stays a one-line lambda.
 */
package app.di

import app.base.OnlineStateProvider
import app.base.PresenterViewModel
import app.zentador.ZentadorPaymentViewModel
import com.bp.bpmenz.aasmartfuel.AddAasfCardViewModel
import com.bp.bpmenz.aasmartfuel.SyvaLioCardSettingsViewModel
import survey.SurveyRepository
import survey.SurveyRepositoryImpl
import survey.SurveyApi
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.feedback.FeedbackViewModel
import nps.NpsActions
import nps.NpsPresenter
import nps.NpsView
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import radium.RadiumApi

object AppModules {
    object ServiceModule {
        object RepositoryFactory {
            /**
             * Built from the scope's Retrofit instance; the parameters are not used.
             */
            fun create(scope: Scope, parametersHolder: ParametersHolder): SurveyApi {
                return scope.createBpmeRetrofit().create(SurveyApi::class.java)
            }
        }
        object ServiceFactory {
            fun create(scope: Scope, parametersHolder: ParametersHolder): SurveyRepository {
                return SurveyRepositoryImpl(
                    scope.get<AppPreferences>(),
                    scope.get<AnalyticsManager>(),
                    scope.get<SurveyApi>(),
                )
            }
        }
        object ControllerFactory {
            /**
             * Callers must pass parametersOf(view, onDismiss) in that order, because destructuring
             * takes the first value as the view and the second as the callback, so a wrong order
             * fails when NpsActions is resolved.
             */
            fun create(scope: Scope, params: ParametersHolder): NpsActions {
                // Parameters: the NPS view and a callback handed over by the caller
                val (view: NpsView, onDismiss: () -> PresenterViewModel) = params
                return NpsPresenter(
                    view,
                    scope.get<SurveyRepository>(),
                    onDismiss,
                )
            }
        }
        object FeedbackViewModelFactory {
            fun create(scope: Scope, parametersHolder: ParametersHolder): FeedbackViewModel {
                return FeedbackViewModel(
                    scope.get<AnalyticsManager>(),
                    scope.get<OnlineStateProvider>(),
                    scope.get<SurveyRepository>(),
                    scope.androidApplication()
                )
            }
        }
        operator fun invoke(serviceModule: Module) {
            serviceModule.apply {
                // SurveyApi and SurveyRepository are singletons, so every consumer shares one
                // repository instance.
                single<SurveyApi> { RepositoryFactory.create(this, it) }
                single<SurveyRepository> { ServiceFactory.create(this, it) }
                // A factory gives each request a new presenter bound to its own view and callback.
                factory<NpsActions> { ControllerFactory.create(this, it) }
                viewModel<FeedbackViewModel> { FeedbackViewModelFactory.create(this, it) }
            }
        }
    }
    object CoreModule3 {
        operator fun invoke(it: Module) {
            it.apply {
                // Each definition passes the Koin parameters on unchanged; only RadiumApi is a
                // singleton here, and the other three are view models.
                single<RadiumApi> { ResolveRadiumApiDefinition.create(this, params = it) }
                viewModel<ZentadorPaymentViewModel> { ZentadorPaymentViewModelDefinition.create(this, params = it) }
                viewModel<AddAasfCardViewModel> { AasmartfuelServiceDefinition.create(this, params = it) }
                viewModel<SyvaLioCardSettingsViewModel> { AasmartfuelViewModelDefinition.create(this, params = it) }
            }
        }
    }
}
