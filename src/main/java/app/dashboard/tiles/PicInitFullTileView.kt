/*
 * Shows a tile with two tap targets: the root reports through onTileClicked, and titleText reports
 * through onPaymentClicked. Both pass the tile as it is at tap time. updatePaymentText rewrites
 * titleText from the tile's payment attributes, so it must run after tile is assigned.
 */
package app.dashboard.tiles

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import com.bp.bpmenz.models.dashboard.HomeTile
import app.databinding.PumpGreenlightBinding

class PicInitFullTileView(
    context: Context
) : LinearLayout(context) {

    private val binding: PumpGreenlightBinding =
        DataBindingUtil.inflate(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.home_tile_pic_init_full_item, this, true
        )
    lateinit var tile: HomeTile.PicInitFullTile

    var onTileClicked: ((HomeTile.PicInitFullTile) -> Unit)? = null
        set(value) {
            field = value
            // The lambda reads tile on each tap, so tile must be assigned before the first tap.
            binding.root.setOnClickListener { value?.invoke(tile) }
        }

    var onPaymentClicked: ((HomeTile.PicInitFullTile) -> Unit)? = null
        set(value) {
            field = value
            // This listener sits on titleText, a child of the root, so it receives the payment
            // taps in place of the root's listener.
            binding.titleText.setOnClickListener {
                value?.invoke(tile)
            }
        }

    fun updatePaymentText() {
        // When attributes is null, the method returns and titleText keeps its previous text.
        val picAttributes = tile.attributes ?: return

        binding.titleText.text = SpannableStringBuilder().apply {
            append("${resources.getString(R.string.home_tile_pic_init_full_subtext)} ")
            val span = UnderlineSpan()
            // start is taken after the subtext and its trailing space, so only the formatted
            // payment part is underlined. For example, with subtext "Pay with" and extra "%s", the
            // name "Card" gives "Pay with Card" with only "Card" underlined.
            val start = length
            val extra = resources.getString(R.string.home_tile_pic_init_full_subtext_secondary)
            // A selected payment method takes precedence, and firstPaymentMethod is the fallback
            // when none is selected.
            val text = picAttributes.selectedPaymentMethod?.getName()
                ?: picAttributes.firstPaymentMethod.getName()
            val formattedText = String.format(extra, text)
            append(formattedText)
            setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let { SpannedString(it) }
    }
}
