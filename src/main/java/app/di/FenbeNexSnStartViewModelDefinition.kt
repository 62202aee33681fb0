/*
 * Returns a new PaymentFlowController with no dependencies, ignoring scope and parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.flow.PaymentFlowController

val FenbeNexSnStartViewModelDefinition: (Scope, ParametersHolder) -> PaymentFlowController = { _, _ -> PaymentFlowController() }
