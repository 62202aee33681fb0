/*
 * Tile view that inflates guideline_text into this LinearLayout and forwards taps on the inflated
 * root to onClick; bind() is empty, so the layout keeps its inflated content.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.GuidelineTextBinding
import com.bp.bpmenz.models.dashboard.HomeTile

class PicInitHalfTileView(context: Context) : LinearLayout(context) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Reads the current onClick on every tap; a null value leaves the listener in place
            // doing nothing.
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    lateinit var tile: HomeTile.PicInitHalfTile

    private val binding = DataBindingUtil.inflate<GuidelineTextBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.guideline_text, this, true
    )

    fun bind() {}
}
