/*
 * Inflates its binding into itself at construction and forwards clicks on the binding's root to
 * the last assigned onClick callback; tile throws if it is read before it is set.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.GuidelineTextBinding9
import com.bp.bpmenz.models.dashboard.HomeTile

class CountdownTileView(context: Context) : LinearLayout(context) {

    lateinit var tile: HomeTile.CountdownSummerDefaultTile

    private val binding: GuidelineTextBinding9

    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Each assignment replaces the root listener, so assigning null leaves a listener that
            // does nothing.
            binding.root.setOnClickListener {
                value?.invoke()
            }
        }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = GuidelineTextBinding9.inflate(inflater, this, true)
    }

    fun reset() {

    }
}
