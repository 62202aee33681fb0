/*
 * Pushes values into Android views: text style, markdown and HTML rendering, padding, visibility,
 * images loaded by URL through Glide, and bitmaps generated from a string once a view has its
 * size. The object holds no state, so each method acts only on its arguments and may be called in
 * any order. Markdown goes through parseMarkdown, and setMarkdownWithAction is the only entry that
 * wires tapped links to a callback. setResolvedText instead chooses HTML or the Bypass renderer by
 * testing the text with containsHtml.
 */
package app.ui

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.common.TextSource
import app.format.toBoldSpanned
import app.promo.ItemViewModel
import qr.QrCodeGenerator
import app.spans.LinkClickSpan
import com.bp.bpmenz.promotions.AasfPromotionView
import com.bumptech.glide.Glide
import timber.log.Timber
import `in`.uncod.android.bypass.Bypass
import java.util.regex.Pattern

object MarkdownBindings {

    @JvmStatic
    fun setBackground(view: View, id: Int) {
        view.setBackgroundResource(id)
    }

    @JvmStatic
    fun setBold(textView: TextView, isBold: Boolean?) {
        // Only an explicit true sets bold; false and null both reset to NORMAL, which undoes an
        // earlier bold on a reused view.
        if (isBold == true) {
            textView.setTypeface(null, Typeface.BOLD)
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * True if the text holds either a tag such as "<br/>" or an entity such as "&amp;". One match
     * is enough, so mixed text goes down the HTML path.
     */
    private fun containsHtml(text: String): Boolean {
        // Example: "a<br/>b" matches as a tag and "x &amp; y" as an entity. The entity pattern
        // takes lowercase letters and digits only, and both patterns are compiled on every call.
        val htmlTagRegex = Pattern.compile("<[a-zA-Z]+[0-9]*(\\s[a-zA-Z]+[0-9]*=.*)*\\s*/??>")
        val htmlEntityRegex = Pattern.compile("&#?[a-z0-9]+;")

        val tagMatcher = htmlTagRegex.matcher(text)
        val entityMatcher = htmlEntityRegex.matcher(text)

        return tagMatcher.find() || entityMatcher.find()
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        // A null URL returns early and leaves whatever the view already shows.
        if (url == null) return
        Glide.with(imageView)
            .load(url)
            .into(imageView)
    }

    /**
     * Applies bold, italic, strikethrough, then links. Each loop replaces the first remaining
     * match, so the text shrinks on every pass and the loop ends when no markers are left. Bold
     * must run first, because the single-star pattern would match the empty pair inside "**b**".
     * Copying a region keeps spans set by earlier passes, and markers pair only within one line.
     */
    private fun parseMarkdown(markdown: String, handleLinkClick: ((String) -> Unit)?): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(markdown)

        // Handle bold: **text**
        val boldRegex = "\\*\\*(.*?)\\*\\*".toRegex()
        while (boldRegex.containsMatchIn(spannable)) {
            val match = boldRegex.find(spannable)!!
            // Example: in "a **b** c" the match spans 2..6, so the copy takes 4 until 5, which is
            // "b". The result is "a b c" with b bold.
            val content = SpannableStringBuilder(spannable, match.range.first + 2, match.range.last - 1)
            content.setSpan(StyleSpan(Typeface.BOLD), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Swap out the bold region, markers included
            spannable.replace(match.range.first, match.range.last + 1, content)
        }

        // Handle italics: *text*
        val italicRegex = "\\*(.*?)\\*".toRegex()
        while (italicRegex.containsMatchIn(spannable)) {
            val match = italicRegex.find(spannable)!!
            // The copy takes the text between the single stars. A pair with nothing between it, as
            // in "**", is simply deleted.
            val content = SpannableStringBuilder(spannable, match.range.first + 1, match.range.last)
            content.setSpan(StyleSpan(Typeface.ITALIC), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.replace(match.range.first, match.range.last + 1, content)
        }

        // Handle strikethrough: ~~text~~
        val strikeRegex = "~~(.*?)~~".toRegex()
        while (strikeRegex.containsMatchIn(spannable)) {
            val match = strikeRegex.find(spannable)!!
            val content = SpannableStringBuilder(spannable, match.range.first + 2, match.range.last - 1)
            content.setSpan(StrikethroughSpan(), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.replace(match.range.first, match.range.last + 1, content)
        }

        // Handle links: [text](url)
        val linkRegex = "\\[(.*?)\\]\\((.*?)\\)".toRegex()
        while (linkRegex.containsMatchIn(spannable)) {
            val match = linkRegex.find(spannable)!!
            val text = match.groupValues[1]
            val url = match.groupValues[2]
            // The label is copied from just after "[" for text.length characters. The whole
            // "[text](url)" is then replaced by that label, so "see [docs](u)" becomes "see docs".
            val textSpannable = SpannableStringBuilder(spannable, match.range.first + 1, match.range.first + 1 + text.length)
            // Each link captures its own URL. With a null handler the span is still added, but its
            // callback does nothing.
            textSpannable.setSpan(LinkClickSpan { handleLinkClick?.invoke(url) }, 0, textSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.replace(match.range.first, match.range.last + 1, textSpannable)
        }

        return spannable
    }

    @JvmStatic
    fun setMarkdownText(tv: TextView, markdownText: String) {
        tv.text = parseMarkdown(markdownText, null) // Display only, no link handling
    }

    @JvmStatic
    fun setMarkdown(tv: TextView, markdownText: String?) = setMarkdownText(tv, markdownText ?: "")

    @JvmStatic
    fun mdText(tv: TextView, markdownText: String?) = setMarkdown(tv, markdownText)

    @JvmStatic
    fun setImageFromUrl(imageView: ImageView, imageUrl: String?) {
        imageUrl?.let {
            // Before layout the width would read 0, so generation waits until the size is final.
            if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
                // The view has its final dimensions - generate now
                val size = imageView.width
                val bitmap = QrCodeGenerator.generateBitmap(imageUrl, size)
                imageView.setImageBitmap(bitmap)
            } else {
                // Wait for layout, then generate
                imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so it runs once on the next layout
                        // and later size changes do not regenerate the bitmap.
                        v.removeOnLayoutChangeListener(this)
                        val size = imageView.width
                        val bitmap = QrCodeGenerator.generateBitmap(imageUrl, size)
                        imageView.setImageBitmap(bitmap)
                    }
                })
            }
        }
    }

    @JvmStatic
    fun setImageResource(imageView: ImageView, resource: Int?) {
        if (resource != null)
            imageView.setImageResource(resource)
    }

    @JvmStatic
    fun setBottomPadding(view: View, paddingBottom: Int) {
        Timber.d("Setting bottom padding to $paddingBottom")
        // Only the bottom changes. The other three sides are read back from the view, and the
        // value is in pixels.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
    }

    @JvmStatic
    fun setTopPadding(view: View, paddingTop: Int) {
        view.setPadding(view.paddingLeft, paddingTop, view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun setPromo(promotionView: AasfPromotionView, promo: ItemViewModel?) {
        // A null item skips the call, so the view keeps its previous promo.
        promo?.let {
            promotionView.setPromo(it)
        }
    }

    @JvmStatic
    fun setTextOrEmpty(view: TextView, text: String?) {
        view.text = (text ?: "").toBoldSpanned()
    }

    @JvmStatic
    fun setResolvedText(view: TextView, unresolvedText: TextSource?) {
        // A null source becomes "", which matches neither pattern and goes to Bypass.
        var resolved = unresolvedText?.resolveText(view.context)?.toString() ?: ""

        // One tag or entity sends the whole string to Html.fromHtml, so any markdown markers in it
        // show literally.
        if (containsHtml(resolved)) {
            // API 24 and up take FROM_HTML_MODE_LEGACY; older versions only have the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.text = Html.fromHtml(resolved, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                view.text = Html.fromHtml(resolved)
            }
        } else {
            view.text = Bypass(view.context).markdownToSpannable(resolved)
        }
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE removes the view's space from the layout, while setInvisible uses INVISIBLE and
        // keeps it.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setInvisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Returns only the first link's URL, or null when there is none. For example, "[Go](x) [b](y)"
     * gives "x".
     */
    fun extractLinkUrl(string: String): String? {
        val linkRegex = "\\[(.*?)\\]\\((.*?)\\)".toRegex()
        val match = linkRegex.find(string) ?: return null
        return match.groupValues[2]
    }

    fun setMarkdownWithAction(tv: TextView, markdownText: String, handleLinkClick: ((String) -> Unit)? = null) {
        tv.text = parseMarkdown(markdownText, handleLinkClick)
        // LinkMovementMethod passes taps on the text to clickable spans. Without a handler, the
        // movement method is left unchanged.
        if (handleLinkClick != null) {
            tv.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        }
    }
}
