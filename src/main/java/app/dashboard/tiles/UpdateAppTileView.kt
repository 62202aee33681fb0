/*
 * Tile view that fills guideline_pair's title and subtitle when its tile has a fallback title and
 * forwards taps on the inflated root to onClick. Assign tile before bind().
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.GuidelinePairBinding
import com.bp.bpmenz.models.dashboard.HomeTile

class UpdateAppTileView(context: Context) : LinearLayout(context) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    lateinit var tile: HomeTile.UpdateAppTile

    private val binding =
        DataBindingUtil.inflate<GuidelinePairBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.guideline_pair,
            this,
            true
        )

    fun bind() {
        // Both texts change only together: with a null fallbackTitle, title and subtitle keep
        // their earlier values, while a value such as "Update" sets the title to it and the
        // subtitle to the in_store_payments string.
        tile.fallbackTitle?.let {
            binding.subtitleText.text = resources.getString(R.string.in_store_payments)
            binding.titleText.text = it
        }
    }
}
