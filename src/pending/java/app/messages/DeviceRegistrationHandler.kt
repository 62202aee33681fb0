/*
 * On a successful device registration, logs an info line with the device id, which awaitDeviceId
 * suspends to obtain.
 */
package app.messages

import app.fentetec.internal.SuccessHandler

internal object DeviceRegistrationHandler : SuccessHandler<Device> {

    override suspend fun onSuccess(result: Device) {
        // Creates the shared instance if needed, so the policy logger exists.
        if(FentetecMobile2.getInstance() == null) {
            FentetecMobile2.setInstance(FentetecMobile2())
        }
        FentetecMobile2.getInstance()!!
            .policy
            .info(
                "FentetecMobile", "Device Registered with Fentetec Mobile: " +
                        result.awaitDeviceId()
            )
    }

}
