/*
 * Contract for turning marked-up text into a styled SpannedString for display.
 */
package app.format

import android.text.SpannedString

interface MarkupRenderer {
    fun render(string: String): SpannedString
}
