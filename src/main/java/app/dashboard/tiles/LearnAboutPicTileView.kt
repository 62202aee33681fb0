/*
 * Inflates a view-binding layout into this LinearLayout and reports taps on its root through
 * onTileClicked, passing the current tile model.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bp.bpmenz.models.dashboard.HomeTile
import app.databinding.PumpAnimationBinding

class LearnAboutPicTileView(
    context: Context
) : LinearLayout(context) {

    private val binding: PumpAnimationBinding =
        PumpAnimationBinding.inflate(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
        )

    lateinit var tile: HomeTile.LearnAboutPicTile

    var onTileClicked: ((HomeTile.LearnAboutPicTile) -> Unit)? = null
        set(value) {
            field = value
            // tile is read when the tap happens, not when the callback is set. It must be assigned
            // by then, or the lateinit access throws, and any later reassignment is what the
            // callback receives.
            binding.root.setOnClickListener {
                value?.invoke(tile)
            }
        }

    fun refresh() {
        tile.attributes
    }
}
