/*
 * Inflates the tile's data-binding layout into this LinearLayout and forwards taps on the inflated
 * root to onClick. Callers assign the tile model to tile.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import com.bp.bpmenz.models.dashboard.HomeTile
import app.databinding.TwoTextGuidelineBinding

class AasfBalanceTileView(
    context: Context
) : LinearLayout(context) {
    private val binding: TwoTextGuidelineBinding =
        DataBindingUtil.inflate(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.home_tile_aasf_balance_item, this, true
        )
    lateinit var tile: HomeTile.AasfBalanceTile
    var onClick: (() -> Unit)? = null
        set(value) {
            // The listener captures value rather than reading the field, so assigning null
            // installs a listener that does nothing.
            value.also { field = it }
            binding.root.setOnClickListener { value?.invoke() }
        }

    fun refresh() {
    }
}
