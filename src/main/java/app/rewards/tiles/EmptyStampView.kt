/*
 * Shows an empty loyalty tile. It inflates a data-bound layout and, on refresh, binds the Empty
 * tile and rebuilds a row of hidden stamps, one per unit of threshold. Each stamp is positioned
 * relative to the previous one. Clicks reach onClick only when both the callback and a tile are
 * set.
 */
package app.rewards.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.res.AppResourceIds
import com.bp.bpmenz.models.rewards.RewardsTile
import app.databinding.WbcEmptyItemBinding

class EmptyStampView : LinearLayout {

    private val binding: WbcEmptyItemBinding

    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener {
                value ?: return@setOnClickListener
                val currentTile = tile ?: return@setOnClickListener
                value.invoke(currentTile)
            }
        }

    var tile: RewardsTile.Loyalty.WBC.Empty? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater, AppResourceIds.StringIds.wbcEmptyItem, this, true
        )
    }

    /**
     * Maps the state to a drawable and adds it next to previousView. It returns null without
     * adding anything when the drawable can't be loaded.
     */
    private fun createStampView(state: TileState, previousView: View?, attachToEnd: Boolean = false): View? {
        val drawable = when(state) {
            TileState.Hidden -> {
                ContextCompat.getDrawable(context, AppResourceIds.DrawableIds.stampHidden)
            }
            TileState.Idle -> {
                ContextCompat.getDrawable(context, AppResourceIds.DrawableIds.stampIdle)
            }
        }
        return drawable?.let { d ->
            binding.stampLayout.addStamp(d, previousView, attachToEnd, AppResourceIds.DimenIds.stampSize)
        }
    }

    private fun drawEmptyStamps() {

        // With no tile the old stamps remain on screen.
        val emptyTile = tile ?: return

        val threshold = emptyTile.threshold

        binding.stampLayout.removeAllViews()

        // Each stamp is placed relative to the one added before it
        var view: View? = null
        (1..threshold).forEach {
            // For a threshold of 3 the loop adds three hidden stamps, the second anchored to the
            // first and the third to the second. A threshold of zero or less leaves the cleared
            // row empty, and a null result leaves the next stamp with no anchor.
            view = createStampView(TileState.Hidden, view)
        }
    }

    fun refresh() {
        binding.emptyState = tile
        drawEmptyStamps()
    }
}
