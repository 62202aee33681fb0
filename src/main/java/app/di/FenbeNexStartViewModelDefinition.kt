/*
 * Returns a fresh PumpViewModel, which FenbeNexModule registers as a per-request factory.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.pump.PumpViewModel

val FenbeNexStartViewModelDefinition: (Scope, ParametersHolder) -> PumpViewModel = { _, _ -> PumpViewModel() }
