/*
 * Inflates a half-width tile layout into this LinearLayout and routes taps on its root to a
 * replaceable callback.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.BasePumpStatusBinding
import app.res.AppResourceIds
import com.bp.bpmenz.models.dashboard.HomeTile

class PicSetUpHalfTileView(context: Context) : LinearLayout(context) {

    private val binding: BasePumpStatusBinding =
            DataBindingUtil.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), AppResourceIds.LayoutIds.picSetUpHalfItem, this, true)

    /**
     * Assigning null still installs a listener, which then does nothing on tap. Each assignment
     * replaces the previous listener.
     */
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { value?.invoke() }
        }

    lateinit var tile: HomeTile.PicSetUpHalfTile

    fun bind() {
    }
}
