/*
 * Acts as the success callback that SessionTracker.checkNotificationSettings passes to
 * launchRunnableWithBackoffDefaults; its Unit result carries no data, so only the success itself
 * is recorded.
 */
package app.messages

import app.fentetec.internal.SuccessHandler

/**
 * Logs a successful notification settings check, in debug builds only.
 */
object SettingsCheckSuccessHandler : SuccessHandler<Unit> {

    override suspend fun onSuccess(result: Unit) {
        if(BuildConfigs.DEBUG) {
            // Creates the shared StateHandler on first use, so the getInstance()!! below finds an
            // instance.
            if(StateHandler.getInstance() == null) {
                StateHandler.setInstance(StateHandler())
            }
            // Uses SessionTracker.TAG, the same tag as the settings-check failure and message-load
            // error logs.
            StateHandler.getInstance()!!
                .policy
                .log(
                    SessionTracker.TAG,
                    "Notification Settings Check Success"
                )
        }
    }

}
