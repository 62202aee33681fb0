/*
 * Reports FCM registration failures passed to this ErrorHandler by writing the error's message to
 * the error log of the shared StateHandler's policy.
 */
package app.messages

import app.fentetec.internal.ErrorHandler
import notifications.ApiError

internal object FcmErrorHandler : ErrorHandler {
    override suspend fun onError(error: ApiError) {
        // Registration failures are only logged.
        StateHandler.getInstance().policy.logError(
            "FentetecMobile",
            "FCM Registration Error: ${error.message}"
        )
    }
}
