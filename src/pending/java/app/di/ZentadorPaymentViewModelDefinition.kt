package app.di

import app.account.AccountRepository
import app.zentador.ZentadorPaymentViewModel
import parameters.ParametersHolder
import app.sydarix.PaymentService
import radium.RadiumRepository
import scopes.Scope
import service.ServiceRepository

object ZentadorPaymentViewModelDefinition {
    fun create(scope: Scope, params: ParametersHolder): ZentadorPaymentViewModel {
        // Each call resolves four repositories and services by type; any missing binding fails
        // this view model's creation.
        return ZentadorPaymentViewModel(scope.get<ServiceRepository>(), scope.get<PaymentService>(), scope.get<AccountRepository>(), scope.get<RadiumRepository>())
    }
}
