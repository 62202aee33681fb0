/*
 * Receives a push token on success and forwards it for update only when it is non-empty and
 * differs from the stored token.
 */
package app.messages

import app.fentetec.internal.SuccessHandler
import com.fentetec.mobile.sdk.FentetecMobile

internal class FirebaseTokenCallback(private val repository: ReactiveFunctionAdapter) :
    SuccessHandler<String?> {
    public override suspend fun onSuccess(str: String?) {
        storeToken(str)
    }

    suspend fun storeToken(str: String?) {
        if (str.isNullOrEmpty()) {
            return
        }
        // An unchanged token is skipped, which avoids a redundant update call.
        if (str != repository.fetchStoredToken()) {
            FentetecMobile().updatePushToken(str)
        }
    }
}
