package app.di

import payment.flow.PaymentFlowController

/**
 * Takes no dependencies or parameters; each request builds a new controller.
 */
val FenbeNexSnStartViewModelDefinition: (dm.a_2, am.a_2) -> PaymentFlowController = { _, _ -> PaymentFlowController() }
