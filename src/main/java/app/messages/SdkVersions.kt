/*
 * Compares the device SDK level against API levels O, S and Tiramisu so callers can branch on the
 * platform release, and also holds a constant false flag.
 */
package app.messages

import android.os.Build

internal object SdkVersions {

    fun isAtLeastO(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    fun isAtLeastS(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    fun isAtLeastTiramisu(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    val FALSE: Boolean = false
}
