/*
 * Shows a discount car-wash tile by handing it to the binding's discount variable when refresh is
 * called. Only the title view is clickable. Tapping it passes the current tile to onClick, and
 * nothing happens while tile is null.
 */
package app.rewards.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.RewardsDiscountBinding
import app.res.AppResourceIds
import com.bp.bpmenz.models.rewards.RewardsTile

internal class DiscountCarWashView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding: RewardsDiscountBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        AppResourceIds.LayoutIds.carWashDiscountItem,
        this,
        true
    )

    var tile: RewardsTile.Loyalty.CarWash.Discount? = null

    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            // Assigning onClick again replaces this listener with one that calls the new lambda.
            binding.title.setOnClickListener { tile?.let { value?.invoke(it) } }
        }

    fun refresh() {
        binding.discount = tile
    }

}
