/*
 * Builds an order tile that plays a frame animation from construction and, once bound, loads the
 * favourite beverage image. The constructor inflates the layout, turns off child clipping and
 * starts the animation. The tile must be assigned before bind, which skips loading when the tile
 * has no attributes. Taps on the layout root go to the latest onClick.
 */
package app.dashboard.tiles

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.databinding.GreenlightCardAltBinding
import app.res.AppResourceIds
import com.bp.bpmenz.models.dashboard.HomeTile
import com.bumptech.glide.Glide

class OrderNowFullAltTileView(context: Context) : LinearLayout(context) {

    private val binding: GreenlightCardAltBinding =
            DataBindingUtil.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), AppResourceIds.LayoutIds.orderNowFullAltItem, this, true)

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
        tile.attributes?.let {
            Glide
                    .with(context)
                    .load(it.favouriteBeverageImageUrl)
                    .placeholder(AppResourceIds.DrawableIds.beverageAltPlaceholder)
                    .into(binding.beverageImage)
        } ?: return
    }
}
