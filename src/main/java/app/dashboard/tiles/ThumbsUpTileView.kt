/*
 * Tile view that inflates guideline_values into this LinearLayout and forwards taps on the
 * inflated root to onClick; bind() is empty, so nothing from the tile is displayed.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.GuidelineValuesBinding
import com.bp.bpmenz.models.dashboard.HomeTile

class ThumbsUpTileView(context: Context) : LinearLayout(context) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Taps invoke whatever onClick holds at that moment, doing nothing when it is null.
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    lateinit var tile: HomeTile.ThumbsUpTile

    private val binding = DataBindingUtil.inflate<GuidelineValuesBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.guideline_values, this, true
    )

    fun bind() {}
}
