// Stand-in for the vendor messaging SDK (com.fentetec.mobile.sdk), which is not served:
// a push notification category (an id and its action buttons), kept in memory.
package com.fentetec.mobile.sdk

import android.content.Intent

class NotificationCategory(private val id: String) {

    /**
     * One action button: [a] the response intent (null = open the app), [b] its title, [c] the
     * category id, [d] the remote-input key for inline replies, [e] its icon, [f] PendingIntent flags.
     */
    open class a(
        @JvmField val a: Intent?,
        @JvmField val b: CharSequence,
        @JvmField val c: String,
        @JvmField val d: String?,
        @JvmField val e: Int,
        @JvmField val f: Int
    )

    class a_2(intent: Intent?, title: CharSequence, categoryId: String, inputKey: String?, icon: Int, flags: Int) :
        a(intent, title, categoryId, inputKey, icon, flags)

    private val actions = ArrayList<a_2>()

    /** Adds an action button and returns this category. */
    fun a(icon: Int, title: CharSequence, intent: Intent?, flags: Int): NotificationCategory {
        actions.add(a_2(intent, title, id, null, icon, flags))
        return this
    }

    /** The actions, in the order they were added. */
    fun d(): List<a_2> = actions

    /** The category id. */
    fun e(): String = id
}
