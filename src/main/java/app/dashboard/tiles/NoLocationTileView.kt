/*
 * Tile view that shows its tile's message, underlined via toUnderlinedSpanned, in single_text_4's
 * value text, with taps on the inflated root sent to onClick. Assign tile before bind().
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.SingleTextBinding4
import app.format.toUnderlinedSpanned
import com.bp.bpmenz.models.dashboard.HomeTile

class NoLocationTileView(context: Context) : LinearLayout(context) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    lateinit var tile: HomeTile.NoLocationTile

    private val binding =
        DataBindingUtil.inflate<SingleTextBinding4>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.single_text_4,
            this,
            true
        )

    fun bind() {
        // With null attributes the text is left as it was, either the layout's own or a previous
        // message.
        tile.attributes?.let { binding.valueText.text = it.message.toUnderlinedSpanned() }
    }
}
