/*
 * Inflates its layout into itself as a dashboard tile and sends clicks on the inflated root to
 * onClick; tile is stored but not read, and refresh does nothing.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bp.bpmenz.models.dashboard.HomeTile
import app.databinding.CountdownSummerEnrolledTileBinding

class CountdownSummerEnrolledTileView(
    context: Context
) : LinearLayout(context) {

    private val binding: CountdownSummerEnrolledTileBinding =
        CountdownSummerEnrolledTileBinding.inflate(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
        )

    lateinit var tile: HomeTile.CountdownSummerEnrolledTile

    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Setting null still leaves a listener in place, which then does nothing.
            binding.root.setOnClickListener { value?.invoke() }
        }

    fun refresh() {
    }
}
