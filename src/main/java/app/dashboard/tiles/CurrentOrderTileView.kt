/*
 * Tile view that hands its HomeTile.CurrentOrderTile to the current_order_tile layout's binding
 * variable, with taps on the inflated root forwarded to onClick. Assign tile before calling
 * bind().
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.CurrentOrderTileBinding
import com.bp.bpmenz.models.dashboard.HomeTile

class CurrentOrderTileView(context: Context) : LinearLayout(context) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    /**
     * Must be set before bind(); reading an unassigned lateinit throws.
     */
    lateinit var tile: HomeTile.CurrentOrderTile

    private val binding =
        DataBindingUtil.inflate<CurrentOrderTileBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.current_order_tile,
            this,
            true
        )

    fun bind() {
        // The layout's binding expressions read orderTile, so showing new data means assigning
        // tile again and calling bind().
        binding.orderTile = tile
    }
}
