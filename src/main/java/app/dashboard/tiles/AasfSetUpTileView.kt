/*
 * Builds a dashboard tile that inflates its layout into itself and, once at construction, fills
 * the text view with a string resource whose chosen substring is bold. Clicks go to the onClick
 * handler; tile is never read here and refresh does nothing.
 */
package app.dashboard.tiles

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import com.bp.bpmenz.models.dashboard.HomeTile
import app.databinding.GuidedTextBinding

class AasfSetUpTileView(
    context: Context
) : LinearLayout(context) {

    private val binding: GuidedTextBinding =
        DataBindingUtil.inflate(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.home_tile_aasf_set_up_item, this, true
        )
    lateinit var tile: HomeTile.AasfSetUpTile

    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { value?.invoke() }
        }

    init {
        val textView = binding.text

        val builder = SpannableStringBuilder()

        val textOne = resources.getString(R.string.home_tile_aasf_set_up_text)
        val boldText = resources.getString(R.string.home_tile_aasf_set_up_text_to_bold)

        // Bold the part of the text that matches boldText
        val split = textOne.split(boldText)
        // The resource text must contain boldText at least once, otherwise split yields one
        // element and split[1] throws; with several matches, text after the second match is
        // dropped.
        val textOnePart1 = split[0]
        val textOnePart2 = split[1]

        builder.append(textOnePart1)

        val boldSpan = StyleSpan(Typeface.BOLD)
        // start and end bracket only the appended boldText, e.g. a first part of "Tap " gives
        // start 4 and end 4 plus boldText's length.
        val start = builder.length
        builder.append(boldText)
        val end = builder.length
        builder.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.append(textOnePart2)

        textView.text = SpannedString(builder)
    }

    fun refresh() {
    }
}
