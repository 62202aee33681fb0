/*
 * Reports a successful device registration by logging the id from awaitDeviceId() at info level
 * through the shared StateHandler policy, creating the StateHandler first if none is set.
 */
package app.messages

import app.fentetec.internal.SuccessHandler

internal object DeviceRegistrationHandler : SuccessHandler<Device> {

    override suspend fun onSuccess(result: Device) {
        if(StateHandler.getInstance() == null) {
            StateHandler.setInstance(StateHandler())
        }
        StateHandler.getInstance()!!
            .policy
            .info(
                "FentetecMobile", "Device Registered with Fentetec Mobile: " +
                        result.awaitDeviceId()
            )
    }

}
