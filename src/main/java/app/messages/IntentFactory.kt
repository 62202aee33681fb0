package app.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fentetec.mobile.sdk.model.Message

/** The intents behind a notification's taps: the app's launch intent and the SDK's message broadcasts. */
internal class IntentFactory {

    /** The app's launcher activity with the notification's extras, or null when the app has none. */
    fun getLaunchIntent(context: Context, bundle: Bundle?): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            if (bundle != null) putExtras(bundle)
        }

    /** A broadcast of [action] to this app, carrying the notification's extras and its message. */
    fun createMessageIntent(context: Context, bundle: Bundle, action: String, messageId: String?, message: Message?): Intent =
        Intent(action).setPackage(context.packageName).putExtras(bundle).apply {
            putExtra("com.fentetec.mobile.sdk.MESSAGE_ID", messageId)
            if (message != null) putExtra("com.fentetec.mobile.sdk.MESSAGE", message)
        }
}
