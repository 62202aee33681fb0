package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.PlaceholderBinding
import com.bp.bpmenz.models.dashboard.HomeTile

class LoveTheWashTileView(context: Context) : LinearLayout(context) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    lateinit var tile: HomeTile.LoveTheWashTile

    /**
     * Uses the generated binding's static inflate rather than DataBindingUtil, still attaching the
     * inflated placeholder layout to this view.
     */
    private val binding =
        PlaceholderBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    /**
     * Nothing is bound, so the tile's contents never reach the layout.
     */
    fun bind() {}
}
