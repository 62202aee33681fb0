/*
 * Shows a discount loyalty tile through a data-bound layout. refresh copies the held Discount tile
 * into the binding, and clicks pass the tile set at click time to onClick.
 */
package app.rewards.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.res.AppResourceIds
import com.bp.bpmenz.models.rewards.RewardsTile
import app.databinding.RewardsWbcDiscountBinding

class DiscountStampView : LinearLayout {

    private val binding: RewardsWbcDiscountBinding

    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener {
                value ?: return@setOnClickListener
                val currentTile = tile ?: return@setOnClickListener
                value.invoke(currentTile)
            }
        }

    var tile: RewardsTile.Loyalty.WBC.Discount? = null

    /**
     * Delegates with no attributes and a zero default style.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater, AppResourceIds.StringIds.wbcDiscountItem, this, true
        )
    }

    /**
     * Call this after changing tile. A null tile is handed to the binding as is, and no stamps are
     * drawn here.
     */
    fun refresh() {
        binding.discount = tile
    }
}
