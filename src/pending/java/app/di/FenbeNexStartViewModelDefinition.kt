package app.di

import app.pump.PumpViewModel

/**
 * Takes no dependencies and ignores definition parameters; each request builds a new instance.
 */
val FenbeNexStartViewModelDefinition: (dm.a_2, am.a_2) -> PumpViewModel = { _, _ -> PumpViewModel() }
