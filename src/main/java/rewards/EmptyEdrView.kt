package rewards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.RewardsTileBinding
import com.bp.bpmenz.models.rewards.RewardsTile

class EmptyEdrView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the tile layout and attaches it under this LinearLayout.
     */
    private val binding = RewardsTileBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    var tile: RewardsTile.Loyalty.EDR.Empty? = null
    var onClick: ((RewardsTile) -> Unit)? = null

    init {
        // The tile is read at click time, so the callback fires only when both tile and onClick
        // are set.
        binding.root.setOnClickListener { tile?.let { onClick?.invoke(it) } }
    }

    /**
     * Setting tile does not update the layout by itself; call this afterwards to push it into the
     * binding.
     */
    fun refresh() {
        binding.empty = tile
    }
}
