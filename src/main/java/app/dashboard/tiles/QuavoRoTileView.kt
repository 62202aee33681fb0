/*
 * Inflates the home_tile_thank_you_coffee_item layout into this LinearLayout through data binding
 * and forwards taps on its root to onClick. The tile model is held in tile.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import com.bp.bpmenz.models.dashboard.HomeTile
import app.databinding.GuidedTextPairBinding

class QuavoRoTileView(
    context: Context
) : LinearLayout(context) {

    private val binding: GuidedTextPairBinding =
        DataBindingUtil.inflate(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.home_tile_thank_you_coffee_item, this, true
        )
    lateinit var tile: HomeTile.QuavoRoTile

    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            // The listener calls the captured value, so assigning null leaves a listener that does
            // nothing.
            binding.root.setOnClickListener { value?.invoke() }
        }

    fun refresh() {
    }
}
