package app.rewards.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.SecondaryIconBinding
import com.bp.bpmenz.models.rewards.RewardsTile

/**
 * Custom view for rendering a [RewardsTile.Loyalty.WBC.Offline] tile.
 */
class OfflineTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SecondaryIconBinding

    /**
     * Sets the [RewardsTile] to be displayed.
     */
    var tile: RewardsTile.Loyalty.WBC.Offline? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates into this view and attaches it, so binding.root is the content clicks are set
        // on.
        binding = SecondaryIconBinding.inflate(inflater, this, true)
    }

    /**
     * Does nothing for this tile type.
     */
    fun bindTile() {
    }
    /**
     * Sets a callback to handle user interaction with the tile.
     */
    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener {
                // The tile is read when clicked, not when the callback is set; with no tile, the
                // click is ignored.
                tile?.let { value?.invoke(it) }
            }
        }
}
