package app.di

import com.bp.bpmenz.payincarsn.complete.FenbeNexSnCompleteViewModel
import com.bp.bpmenz.payincarsn.pumpselection.odometer.OdometerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The definitions of garbeTraModule (src/main/java/app/di/AppModules.2.kt) whose view models are not
// in the build yet (FenbeNexSnCompleteViewModel: nowhere in the repo; the pay-in-car-SN
// OdometerViewModel: src/pending); they join it as those come in.

val garbeTraModuleRest = module {
    viewModel<FenbeNexSnCompleteViewModel> { FenbeNexSnCompleteViewModel() }
    viewModel<OdometerViewModel> { OdometerViewModel() }
}
