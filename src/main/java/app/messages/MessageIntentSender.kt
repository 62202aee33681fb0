/*
 * Turns a successful message fetch into an in-process broadcast. A non-null Message goes out
 * through LocalBroadcastManager under the MessageIntent action, carrying result.L() as the
 * message-id extra and the message itself as a second extra.
 */
package app.messages

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.fentetec.internal.SuccessHandler
import com.fentetec.mobile.sdk.model.Message

class MessageIntentSender(private val context: Context): SuccessHandler<Message?> {

    override suspend fun onSuccess(result: Message?) {
        // A null result sends nothing, so receivers only ever get an intent that has a message
        // attached.
        if(result != null) {
            val messageIntent = Intent("com.fentetec.mobile.sdk.MessageIntent")
            messageIntent.putExtra("com.fentetec.mobile.sdk.MESSAGE_ID", result.L())
            messageIntent.putExtra("com.fentetec.mobile.sdk.PARCELABLE_MESSAGE", result)
            LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent)
        }
    }
}
