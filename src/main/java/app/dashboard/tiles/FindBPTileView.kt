/*
 * Inflates a tile layout into itself and forwards taps on that layout's root to whichever callback
 * was assigned last.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.GuidelineTextBinding3
import app.res.AppResourceIds
import com.bp.bpmenz.models.dashboard.HomeTile

class FindBPTileView(context: Context) : LinearLayout(context) {

    private val binding: GuidelineTextBinding3 =
            DataBindingUtil.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), AppResourceIds.LayoutIds.findBpItem, this, true)

    /**
     * Each assignment replaces the root's click listener, so only the most recent value is invoked
     * on tap.
     */
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { value?.invoke() }
        }

    lateinit var tile: HomeTile.FindBPTile

    fun bind() {
    }
}
