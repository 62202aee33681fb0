/*
 * Shows an operating EDR loyalty tile by binding it and adding a billboard that animates to the
 * tile's cpl discount. tile is lateinit, so it must be set before showBillboard runs or the
 * divider is tapped.
 */
package rewards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.RewardsLoyaltyBinding
import com.bp.bpmenz.ixrimex.views.BillboardViewEDR
import com.bp.bpmenz.models.rewards.RewardsTile

class OperatingEdrView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = RewardsLoyaltyBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    lateinit var tile: RewardsTile.Loyalty.EDR.Operating
    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            // The listener reads tile at tap time, so onClick may be set first; a null value
            // leaves a listener that does nothing.
            binding.divider.setOnClickListener { value?.invoke(tile) }
        }

    fun showBillboard() {
        binding.operating = tile
        // Clearing first keeps repeated calls from stacking billboards.
        binding.container.removeAllViews()
        binding.container.addView(BillboardViewEDR(context).apply {
            animateToCents(this@OperatingEdrView.tile.cplDiscount)
        })
    }
}
