/*
 * Shows an accumulating car-wash tile as a row of filled and empty stamps. Callers assign tile and
 * then call refresh, which binds the model and rebuilds the stamps. Setting tile alone changes
 * nothing on screen. onClick forwards the current tile when the root view is tapped.
 */
package app.rewards.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.CarWashStampBinding
import app.res.AppResourceIds
import com.bp.bpmenz.models.rewards.RewardsTile

internal class AccumulatingCarWashView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding: CarWashStampBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        AppResourceIds.LayoutIds.carWashAccumulatingItem,
        this,
        true
    )

    var tile: RewardsTile.Loyalty.CarWash.Accumulating? = null

    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            // The listener reads tile at tap time, so it picks up a later tile assignment. Taps do
            // nothing while tile is null.
            binding.root.setOnClickListener { tile?.let { value?.invoke(it) } }
        }

    private fun updateStamps() {
        tile?.let {
            val amount = it.threshold
            val stamps = it.currentCount
            // Earlier stamp views are cleared before setStamps gets the threshold as the total and
            // currentCount as the filled amount.
            binding.stampLayout.removeAllViews()
            binding.stampLayout.setStamps(
                ContextCompat.getDrawable(context, AppResourceIds.DrawableIds.stampFilled)!!,
                ContextCompat.getDrawable(context, AppResourceIds.DrawableIds.stampEmpty)!!,
                amount,
                stamps
            )
        }
    }

    fun refresh() {
        binding.model = tile
        updateStamps()
    }

}
