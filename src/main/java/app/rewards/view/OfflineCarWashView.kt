/*
 * Shows a fixed offline car-wash tile using the primary icon layout, which is inflated through its
 * generated binding class. refresh binds nothing, so tile is read only by the click listener. That
 * listener passes tile to onClick when the root view is tapped and tile is not null.
 */
package app.rewards.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.PrimaryIconBinding
import com.bp.bpmenz.models.rewards.RewardsTile

internal class OfflineCarWashView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding = PrimaryIconBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    var tile: RewardsTile.Loyalty.CarWash.Offline? = null

    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { tile?.let { value?.invoke(it) } }
        }

    fun refresh() {
        // Nothing is bound for the offline tile.
    }
}
