/*
 * Implements MarkupRenderer by delegating to toBoldSpanned, bolding double-starred parts.
 */
package app.format

import android.text.SpannedString

class BoldMarkupRenderer : MarkupRenderer {
    override fun render(string: String): SpannedString = string.toBoldSpanned()
}
