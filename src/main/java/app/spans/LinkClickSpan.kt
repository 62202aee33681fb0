/*
 * Underlines its text and runs the given callback when clicked. Skipping super keeps the text's
 * own colour instead of the link colour.
 */
package app.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkClickSpan(private val onLinkClick: () -> Unit) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        onLinkClick()
    }
}
