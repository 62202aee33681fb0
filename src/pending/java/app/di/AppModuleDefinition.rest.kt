package app.di

import org.koin.core.module.Module
import phoneverification.PhoneVerificationViewModel
import uberdomain.UberUseCase

// The definitions of AppModuleDefinition (src/main/java/app/di/AppModuleDefinition.kt) whose classes
// are not in the build yet (uberdomain.UberUseCase: nowhere in the repo; PhoneVerificationViewModel: the
// phone step builds its PromoPhoneVerificationViewModel by hand); they join it as those come in.

object AppModuleDefinitionRest : (Module) -> Unit {

    override fun invoke(module: Module): Unit = module.configureModule()

    private fun Module.configureModule() {
        single{ UberUseCase(get()) }
        factory { PhoneVerificationViewModel() }
    }
}
