/*
 * Handles a failed notification-settings check by logging the error's localized message under
 * SessionTracker.TAG through the shared StateHandler policy. This happens only in debug builds;
 * otherwise the failure is ignored.
 */
package app.messages

import app.fentetec.internal.ErrorHandler
import notifications.ApiError

object SettingsCheckFailureHandler: ErrorHandler {

    override fun handleError(error: ApiError) {
        if(BuildConfigs.DEBUG) {
            if(StateHandler.getInstance() == null) {
                StateHandler.setInstance(StateHandler())
            }
            StateHandler.getInstance()!!
                .policy
                .log(
                    SessionTracker.TAG,
                    "Notification Settings Check Failed: " + error.localizedMessage
                )
        }
    }

}
