/*
 * Firebase messaging service that hands every received push message and every refreshed
 * registration token to its FentetecMobile instance.
 */
package com.fentetec.mobile.sdk.internal

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fentetec.mobile.sdk.FentetecMobile

class FcmService : FirebaseMessagingService() {

    @JvmField
    var fentetecMobile: FentetecMobile = FentetecMobile()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        fentetecMobile.c(remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        fentetecMobile.d(newToken)
    }
}
