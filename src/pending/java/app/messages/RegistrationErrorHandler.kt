/*
 * Logs a registration failure with the error's message in every build type, first creating the
 * shared instance if needed.
 */
package app.messages

import app.fentetec.internal.ErrorHandler
import notifications.ApiError

internal object RegistrationErrorHandler : ErrorHandler {

    override fun handleError(error: ApiError) {
        if(FentetecMobile2.getInstance() == null) {
            FentetecMobile2.setInstance(FentetecMobile2())
        }
        FentetecMobile2.getInstance()!!
            .policy
            .log("FentetecMobile", "Fentetec Mobile Registration Error ${error.message}")
    }

}
