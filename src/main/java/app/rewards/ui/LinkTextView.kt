/*
 * Wraps a single message view whose markdown text gets tappable links, each opening its target
 * through a view intent.
 */
package app.rewards.ui

import app.ui.MarkdownBindings
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.LinkTextBinding

class LinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Must be set before linkifyText, since reading an unset lateinit property throws.
     */
    lateinit var text: CharSequence
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding = LinkTextBinding.inflate(inflater, this, true)

    fun linkifyText() {
        MarkdownBindings.setMarkdownWithAction(binding.tvMessage, text.toString()) {
            Intent(Intent.ACTION_VIEW).apply {
                // Each tapped link string becomes the intent URI and is started from this view's
                // context.
                data = Uri.parse(it)
                context.startActivity(this)
            }
        }
    }
}
