/*
 * Shows an order tile whose frame animation starts as soon as the view is created, and whose
 * beverage picture comes from the bound tile's attributes. init inflates the layout, disables
 * child clipping and starts the animation. bind loads the image with Glide, showing a placeholder
 * meanwhile, and needs the tile assigned beforehand. The click callback receives no arguments.
 */
package app.dashboard.tiles

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.databinding.GreenlightCardBinding
import app.res.AppResourceIds
import com.bp.bpmenz.models.dashboard.HomeTile
import com.bumptech.glide.Glide

class OrderNowFullTileView(context: Context) : LinearLayout(context) {

    private val binding: GreenlightCardBinding =
            DataBindingUtil.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), AppResourceIds.LayoutIds.orderNowFullItem, this, true)

    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { value?.invoke() }
        }

    lateinit var tile: HomeTile.OrderNowFullTile

    init {
        // Let the animation draw outside the tile's bounds
        clipChildren = false

        // Start the animation
        (ResourcesCompat.getDrawable(this.resources, AppResourceIds.DrawableIds.tileAnimation, null) as AnimationDrawable).let {
            binding.animationImage.setImageDrawable(it)
            it.start()
        }
    }

    fun bind() {
        // When attributes is null, the method returns before calling Glide, so the image view
        // keeps whatever content it already had.
        tile.attributes?.let {
            Glide
                    .with(context)
                    .load(it.favouriteBeverageImageUrl)
                    .placeholder(AppResourceIds.DrawableIds.beveragePlaceholder)
                    .into(binding.beverageImage)
        } ?: return
    }
}
