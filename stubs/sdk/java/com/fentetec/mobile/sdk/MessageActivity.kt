// Stand-in for the vendor messaging SDK (com.fentetec.mobile.sdk), which is not served:
// the SDK's message screen and the intents that open it on one message.
package com.fentetec.mobile.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fentetec.mobile.sdk.model.Message

open class MessageActivity : Activity() {

    companion object {
        private const val EXTRA_MESSAGE_ID = "com.fentetec.mobile.sdk.MESSAGE_ID"

        @JvmStatic
        fun intentForMessage(context: Context, extras: Bundle?, messageId: String?): Intent {
            val intent = Intent(context, MessageActivity::class.java)
            if (extras != null) intent.putExtras(extras)
            intent.putExtra(EXTRA_MESSAGE_ID, messageId)
            return intent
        }

        @JvmStatic
        fun intentForMessage(context: Context, extras: Bundle?, message: Message): Intent =
            intentForMessage(context, extras, message.L())
    }
}
