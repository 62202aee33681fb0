/*
 * Shows a free car-wash tile and plays its animation whenever the view becomes visible. refresh
 * binds the tile and shows the title only when the tile has non-empty expiry text. A null tile or
 * null text hides the title. Taps on the subtitle pass the current tile to onClick.
 */
package app.rewards.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.CarWashTileBinding
import app.res.AppResourceIds
import com.bp.bpmenz.models.rewards.RewardsTile

internal class FreeCarWashView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding: CarWashTileBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        AppResourceIds.LayoutIds.carWashFreeItem,
        this,
        true
    )

    var tile: RewardsTile.Loyalty.CarWash.Free? = null

    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            binding.subtitle.setOnClickListener { tile?.let { value?.invoke(it) } }
        }

    fun refresh() {
        binding.tile = tile
        binding.title.visibility =
            if (tile?.expiryText?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires when an ancestor's visibility changes. So playAnimation is
        // called each time this view or a parent becomes visible.
        if (visibility == View.VISIBLE) {
            binding.animation.playAnimation()
        }
    }
}
