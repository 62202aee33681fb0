/*
 * Builds ZentadorPaymentViewModel from four dependencies, each resolved by type alone from the
 * given scope. Each one therefore needs an unqualified binding reachable there, or creation fails.
 */
package app.di

import app.account.AccountRepository
import app.zentador.ZentadorPaymentViewModel
import org.koin.core.parameter.ParametersHolder
import app.sydarix.PaymentService
import radium.RadiumRepository
import org.koin.core.scope.Scope
import app.phonevalidation.PhoneValidationRepository

object ZentadorPaymentViewModelDefinition {
    fun create(scope: Scope, params: ParametersHolder): ZentadorPaymentViewModel {
        return ZentadorPaymentViewModel(scope.get<PhoneValidationRepository>(), scope.get<PaymentService>(), scope.get<AccountRepository>(), scope.get<RadiumRepository>())
    }
}
