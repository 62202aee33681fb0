package app.rewards.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.WbcTileBinding
import app.format.toBoldSpanned
import com.bp.bpmenz.models.rewards.RewardsTile

/**
 * Custom view for rendering a [RewardsTile.Loyalty.WBC.Free] tile.
 */
class FreeTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: WbcTileBinding

    /**
     * Sets the [RewardsTile] to be displayed.
     */
    var tile: RewardsTile.Loyalty.WBC.Free? = null
    /**
     * Sets a callback to handle user interaction with the tile.
     */
    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            // The listener reads tile at click time, so a tile set after onClick is still the one
            // passed; clicks before any tile is set do nothing.
            field = value
            binding.root.setOnClickListener {
                tile?.let { value?.invoke(it) }
            }
        }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the inflated layout to this view, so the tile's content sits inside this
        // LinearLayout.
        binding = DataBindingUtil.inflate<WbcTileBinding>(inflater, R.layout.wbc_free_item, this, true)
        // Lets child content draw outside this view's bounds rather than being cut off.
        clipChildren = false

    }

    /**
     * Binds the tile data and updates the UI.
     */
    fun bindTile() {
        binding.tile = tile
        binding.subtitle.text = tile?.primaryText?.toBoldSpanned()
        // The title is shown only when expiryText is non-null and non-empty; a null tile hides it.
        binding.title.isVisible = tile?.expiryText?.isNotEmpty() == true
    }

}
