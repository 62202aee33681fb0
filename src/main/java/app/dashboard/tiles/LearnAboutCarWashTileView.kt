/*
 * Inflates its view-binding layout into this LinearLayout and forwards taps on the inflated root
 * to onClick. The tile model is held in tile.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bp.bpmenz.models.dashboard.HomeTile
import app.databinding.TwoTextGuidelineItemBinding

class LearnAboutCarWashTileView(
    context: Context
) : LinearLayout(context) {
    private val binding: TwoTextGuidelineItemBinding =
        TwoTextGuidelineItemBinding.inflate(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
        )
    lateinit var tile: HomeTile.LearnAboutCarWashTile
    var onClick: (() -> Unit)? = null
        set(value) {
            // The listener captures value, so assigning null keeps a listener on the root that
            // does nothing.
            value.also { field = it }
            binding.root.setOnClickListener { value?.invoke() }
        }

    fun refresh() {
    }
}
