/*
 * Turns lightweight markup into styled SpannedString values. The text is trimmed and "&nbsp;"
 * becomes a no-break space. Parts between "**" get a highlight style, and parts between "__" are
 * underlined inside each highlight level. For "a **b __c__** d", "b c" is highlighted and "c" is
 * underlined. An unclosed marker styles everything after it, and markers cannot be escaped.
 */
package app.format

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.core.text.inSpans
import app.common.FontSpan
import app.res.AppResourceIds
import com.bp.bpmenz.app.BPMeApplication

// Splits on "**" first; every odd part is highlighted, and inside each part every odd "__" piece is underlined.
private fun splitMarkup(text: String) = text
    .trim()
    .replace("&nbsp;", "\u00a0")
    .split("**")
    .map { it.split("__") }

fun String.toUnderlinedSpanned(): SpannedString = with(SpannableStringBuilder()) {
    val appendItem: (Int, String) -> Unit = { i, item ->
        if (i % 2 == 0) append(item)
        else inSpans(UnderlineSpan()) { append(item) }
    }

    splitMarkup(this@toUnderlinedSpanned).forEachIndexed { index, list ->
        if (index % 2 == 0) list.forEachIndexed(appendItem)
        else {
            // Each part needs a fresh span, because attaching the same span object again moves it
            // instead of adding a second range.
            val font = FontSpan(BPMeApplication.context, AppResourceIds.rubik_medium)
            inSpans(font) {
                list.forEachIndexed(appendItem)
            }
        }
    }

    SpannedString(this)
}

fun String.toBoldSpanned(): SpannedString = with(SpannableStringBuilder()) {
    val appendItem: (Int, String) -> Unit = { i, item ->
        if (i % 2 == 0) append(item)
        else inSpans(UnderlineSpan()) { append(item) }
    }

    splitMarkup(this@toBoldSpanned).forEachIndexed { index, list ->
        if (index % 2 == 0) list.forEachIndexed(appendItem)
        else inSpans(StyleSpan(Typeface.BOLD)) { list.forEachIndexed(appendItem) }
    }

    SpannedString(this)
}
