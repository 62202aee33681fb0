/*
 * Tile view that inflates guideline_labels into itself and sends taps on the inflated root to
 * onClick; bind() sets nothing, so the tile is never read.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.GuidelineLabelsBinding
import com.bp.bpmenz.models.dashboard.HomeTile

class AddPaymentTileView(context: Context) : LinearLayout(context) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            // The listener reads onClick at tap time, so later assignments take effect and null
            // makes taps do nothing.
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    lateinit var tile: HomeTile.AddPaymentTile

    private val binding =
        DataBindingUtil.inflate<GuidelineLabelsBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.guideline_labels,
            this,
            true
        )

    fun bind() {}
}
