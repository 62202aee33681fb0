/*
 * Draws its text white with no underline and runs the given callback when clicked.
 */
package app.spans

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineLinkSpan(private val onLinkClick: () -> Unit) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // super runs first so the white colour and the removed underline override the default link
        // styling.
        super.updateDrawState(ds)
        ds.color = Color.WHITE
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onLinkClick()
    }
}
