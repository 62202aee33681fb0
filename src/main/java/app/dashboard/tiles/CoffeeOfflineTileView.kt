/*
 * Tile view that inflates guideline_text_7 into this LinearLayout and passes taps on its root to
 * onClick; bind() leaves the layout as inflated.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.GuidelineTextBinding7
import com.bp.bpmenz.models.dashboard.HomeTile

class CoffeeOfflineTileView(context: Context) : LinearLayout(context) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Looks up onClick on each tap, so assigning null keeps the listener but turns taps
            // into no-ops.
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    lateinit var tile: HomeTile.CoffeeOfflineTile

    private val binding =
        DataBindingUtil.inflate<GuidelineTextBinding7>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.guideline_text_7,
            this,
            true
        )

    fun bind() {}
}
