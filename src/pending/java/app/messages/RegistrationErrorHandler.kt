/*
 * Logs the message of each registration error through the shared StateHandler policy under a fixed
 * tag, in every build type, creating the StateHandler first if none is set.
 */
package app.messages

import app.fentetec.internal.ErrorHandler
import notifications.ApiError

internal object RegistrationErrorHandler : ErrorHandler {

    override fun handleError(error: ApiError) {
        if(StateHandler.getInstance() == null) {
            StateHandler.setInstance(StateHandler())
        }
        StateHandler.getInstance()!!
            .policy
            .log("FentetecMobile", "Fentetec Mobile Registration Error ${error.message}")
    }

}
