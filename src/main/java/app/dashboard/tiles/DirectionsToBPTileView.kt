/*
 * Tile view that shows the site name from its tile's attributes in guideline_text_2's label and
 * forwards taps on the inflated root to onClick. Assign tile before bind(), since bind() reads it.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.GuidelineTextBinding2
import com.bp.bpmenz.models.dashboard.HomeTile

class DirectionsToBPTileView(context: Context) : LinearLayout(context) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    lateinit var tile: HomeTile.DirectionsToBPTile

    private val binding = DataBindingUtil.inflate<GuidelineTextBinding2>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.guideline_text_2, this, true
    )

    fun bind() {
        // With null attributes bind() stops here, so labelText keeps the layout's text or the name
        // from an earlier bind.
        val attributes = tile.attributes ?: return
        binding.labelText.text = attributes.site.siteName
    }
}
