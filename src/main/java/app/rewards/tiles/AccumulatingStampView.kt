/*
 * Shows a loyalty tile that fills up with stamps. It inflates a data-bound layout, holds the
 * current Accumulating tile, and on refresh pushes that tile into the binding and redraws the
 * stamp row. Callers set tile and then call refresh, because assigning tile alone changes nothing
 * on screen. Clicks go to onClick with whatever tile is set when the click happens.
 */
package app.rewards.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.res.AppResourceIds
import com.bp.bpmenz.models.rewards.RewardsTile
import app.databinding.WbcStampBinding

class AccumulatingStampView : LinearLayout {

    private val binding: WbcStampBinding

    /**
     * Each assignment installs a new root listener. A click does nothing when the callback or the
     * tile is null.
     */
    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener {
                value ?: return@setOnClickListener
                val currentTile = tile ?: return@setOnClickListener
                value.invoke(currentTile)
            }
        }

    var tile: RewardsTile.Loyalty.WBC.Accumulating? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater, AppResourceIds.StringIds.wbcAccumulatingItem, this, true
        )
    }

    private fun drawStamps() {
        // With no tile the old stamps stay. Otherwise the row is cleared and rebuilt from
        // threshold and currentCount, and a drawable that can't be loaded throws.
        val accumulatingTile = tile ?: return
        val threshold = accumulatingTile.threshold
        val latestTile = tile ?: return
        val currentCount = latestTile.currentCount
        binding.stampLayout.removeAllViews()
        binding.stampLayout.showStamps(
            ContextCompat.getDrawable(
                this.context,
                AppResourceIds.DrawableIds.stampIdle
            )!!,
            ContextCompat.getDrawable(
                this.context,
                AppResourceIds.DrawableIds.stampAccumulated
            )!!,
            threshold,
            currentCount
        )
    }

    fun refresh() {
        binding.model = tile
        drawStamps()
    }
}
