/*
 * Handles a failed in-app message load by logging the error's localized message under
 * SessionTracker.TAG through the shared StateHandler policy. This happens only in debug builds;
 * release builds ignore the error.
 */
package app.messages

import app.fentetec.internal.ErrorHandler
import notifications.ApiError

object MessageLoadErrorHandler: ErrorHandler {

    override fun handleError(error: ApiError) {
        if(BuildConfigs.DEBUG) {
            if(StateHandler.getInstance() == null) {
                StateHandler.setInstance(StateHandler())
            }
            StateHandler.getInstance()!!
                .policy
                .log(
                    SessionTracker.TAG,
                    "Error loading messages on activity launch: " + error.localizedMessage
                )
        }
    }

}
