/*
 * Inflates its data-binding layout into this LinearLayout and forwards taps on the inflated root
 * to onClick. The tile model is held in tile.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import com.bp.bpmenz.models.dashboard.HomeTile
import app.databinding.SingleTextGuideBinding

class PicDisabledTileView(
    context: Context
) : LinearLayout(context) {
    private val binding: SingleTextGuideBinding =
        DataBindingUtil.inflate(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.home_tile_pic_disabled_item, this, true
        )
    lateinit var tile: HomeTile.PicDisabledTile
    var onClick: (() -> Unit)? = null
        set(value) {
            value.also { field = it }
            // Setting onClick again replaces the previous listener. Assigning null installs a
            // listener that does nothing.
            binding.root.setOnClickListener { value?.invoke() }
        }

    fun refresh() {
    }
}
