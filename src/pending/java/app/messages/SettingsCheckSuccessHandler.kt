/*
 * Logs that the notification settings check succeeded, under SessionTracker's tag and only in
 * debug builds; the Unit result carries no data.
 */
package app.messages

import app.fentetec.internal.SuccessHandler

object SettingsCheckSuccessHandler : SuccessHandler<Unit> {

    override suspend fun onSuccess(result: Unit) {
        if(BuildConfigs.DEBUG) {
            if(FentetecMobile2.getInstance() == null) {
                FentetecMobile2.setInstance(FentetecMobile2())
            }
            FentetecMobile2.getInstance()!!
                .policy
                .log(
                    SessionTracker.TAG,
                    "Notification Settings Check Success"
                )
        }
    }

}
