/*
 * Reads the busy-time screen's two navigation arguments from a Bundle into an immutable value. If
 * either key is absent, it throws IllegalArgumentException instead of falling back to a default.
 */
package busytime

import android.os.Bundle
import androidx.navigation.NavArgs

data class BusyTimeFragmentArgs(
    val backActionCancel: Boolean,
    val backButtonIcon: Int
) : NavArgs {
    @Suppress("unchecked_cast", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BusyTimeFragmentArgs {
            // Set before any read so that unparceling uses this class's loader.
            bundle.setClassLoader(BusyTimeFragmentArgs::class.java.classLoader)
            val backActionCancel : Boolean
            // The key check is needed because getBoolean returns false for an absent key, which
            // would hide a missing argument.
            if (bundle.containsKey("backActionCancel")) {
                backActionCancel = bundle.getBoolean("backActionCancel")
            } else {
                throw IllegalArgumentException("Required argument \"backActionCancel\" is missing and does not have an android:defaultValue")
            }
            val backButtonIcon : Int
            if (bundle.containsKey("backButtonIcon")) {
                backButtonIcon = bundle.getInt("backButtonIcon")
            } else {
                throw IllegalArgumentException("Required argument \"backButtonIcon\" is missing and does not have an android:defaultValue")
            }
            return BusyTimeFragmentArgs(backActionCancel, backButtonIcon)
        }
    }
}
