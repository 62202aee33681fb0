// Stand-in for the vendor messaging SDK (com.fentetec.mobile.sdk), which is not served:
// reads the fields of a push notification payload held in a Bundle.
package com.fentetec.mobile.sdk

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

class NotificationBundle(private val bundle: Bundle) {

    constructor(other: NotificationBundle) : this(other.bundle)

    /** The payload itself. */
    fun g(): Bundle = bundle

    /** Message id. */
    fun l(): String? = bundle.getString("message_id")

    /** Deep link url. */
    fun j(): String? = bundle.getString("deep_link")

    /** Whether the payload carries a deep link. */
    fun q(): Boolean = !j().isNullOrEmpty()

    /** Notification request code, derived from the notification id. */
    fun c(): Int = (bundle.getString("notification_id") ?: l() ?: "").hashCode()

    /** Request code of one action of this notification. */
    fun b(actionTitle: String): Int = 31 * c() + actionTitle.hashCode()

    /** Actions json: each category's action titles to their click urls. */
    fun d(): JSONObject? = bundle.getString("actions")?.let {
        try {
            JSONObject(it)
        } catch (e: JSONException) {
            null
        }
    }

    /** Badge number. */
    fun f(): String? = bundle.getString("badge")

    /** Title. */
    fun e(): String? = bundle.getString("title")

    /** Category id. */
    fun h(): String? = bundle.getString("category")

    /** Image url. */
    fun k(): String? = bundle.getString("image_url")

    /** Sound name, or [defaultValue] when the payload names none. */
    fun o(defaultValue: String): String? = bundle.getString("sound", defaultValue)

    /** Notification channel id. */
    fun i(): String? = bundle.getString("channel_id")

    /** Session id. */
    fun m(): String? = bundle.getString("session_id")

    /** Remote-input results. */
    fun n(): Bundle? = bundle.getBundle("remote_input")

    /** Body text. */
    fun p(): String? = bundle.getString("body")
}
