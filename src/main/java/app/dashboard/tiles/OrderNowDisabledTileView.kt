/*
 * Tile view that inflates guideline_card into itself with clipChildren turned off and forwards
 * taps on the inflated root to onClick.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.GuidelineCardBinding
import com.bp.bpmenz.models.dashboard.HomeTile

class OrderNowDisabledTileView(context: Context) : LinearLayout(context) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    lateinit var tile: HomeTile.OrderNowDisabledTile

    /**
     * Initializers run in declaration order, so this runs before the card is inflated; with
     * clipping off, children may draw outside this view's bounds.
     */
    init {
        clipChildren = false
    }

    private val binding =
        DataBindingUtil.inflate<GuidelineCardBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.guideline_card,
            this,
            true
        )

    fun bind() {
        // Requires tile to be assigned, as the lateinit read throws otherwise; no view is changed.
        tile.attributes
    }
}
