/*
 * fromBundle rebuilds the note dialog's arguments from a Bundle, giving each absent key a default:
 * empty text, an empty quick-note array, and -1 for maxChars.
 */
package quicknote

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the note dialog, as MenuItemFragmentDirections.actionToWbcNoteFragment puts them. */
data class WbcNoteFragmentArgs(
    val note: String,
    val hint: String,
    val quickNotes: Array<String>,
    val maxChars: Int
) : NavArgs {
    companion object {
        /**
         * Java callers can use fromBundle without going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WbcNoteFragmentArgs = WbcNoteFragmentArgs(
            bundle.getString("note") ?: "",
            bundle.getString("hint") ?: "",
            bundle.getStringArray("quickNotes") ?: emptyArray(),
            bundle.getInt("maxChars", -1)
        )
    }
}
