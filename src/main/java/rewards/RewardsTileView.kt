/*
 * Inflates an image-text layout into this linear layout and holds a rewards tile with an optional
 * tap callback.
 */
package rewards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.ImageTextBinding4
import com.bp.bpmenz.models.rewards.RewardsTile

class RewardsTileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ImageTextBinding4.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    var tile: RewardsTile? = null
    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            // Both values are read at tap time, so either may be set first; nothing is invoked
            // while either is null.
            binding.root.setOnClickListener { value?.let { tile?.let { tile -> it.invoke(tile) } } }
        }

    fun clear() {
    }
}
