/*
 * Renders the half-width order tile with the plain placeholder. Inflation and the animation start
 * happen in init, and bind fetches the favourite beverage image URL from the tile's attributes
 * into the start image through Glide. Because the tile is lateinit, calling bind before assigning
 * it throws. Taps on the root invoke the most recently assigned onClick.
 */
package app.dashboard.tiles

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.databinding.CardGuidelinesBinding
import app.res.AppResourceIds
import com.bp.bpmenz.models.dashboard.HomeTile
import com.bumptech.glide.Glide

class OrderNowHalfTileView(context: Context) : LinearLayout(context) {

    private val binding: CardGuidelinesBinding =
            DataBindingUtil.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), AppResourceIds.LayoutIds.orderNowHalfItem, this, true)

    /**
     * Each assignment swaps the root's click listener. The lambda captures the assigned value, so
     * a null callback leaves a listener that does nothing.
     */
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { value?.invoke() }
        }

    lateinit var tile: HomeTile.OrderNowHalfTile

    init {
        // Let the animation draw outside the tile's bounds
        clipChildren = false

        // Start the animation
        (ResourcesCompat.getDrawable(this.resources, AppResourceIds.DrawableIds.tileAnimation, null) as AnimationDrawable).let {
            binding.imageEnd.setImageDrawable(it)
            it.start()
        }
    }

    fun bind() {
        tile.attributes?.let {
            Glide
                    .with(context)
                    .load(it.favouriteBeverageImageUrl)
                    .placeholder(AppResourceIds.DrawableIds.beveragePlaceholder)
                    .into(binding.imageStart)
        } ?: return
    }
}
