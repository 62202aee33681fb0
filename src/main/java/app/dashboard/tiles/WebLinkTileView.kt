/*
 * Displays a web-link tile. bind hands the tile to the layout's data binding and loads the link's
 * image into the icon view, and taps pass the bound tile to onClick.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.databinding.WebLinkTileBinding
import app.res.AppResourceIds
import com.bp.bpmenz.models.dashboard.HomeTile
import com.bumptech.glide.Glide

class WebLinkTileView(context: Context) : LinearLayout(context) {

    private val binding: WebLinkTileBinding =
        DataBindingUtil.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), AppResourceIds.LayoutIds.webLinkItem, this, true)

    var onClick: ((HomeTile.WebLinkTile) -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { value?.invoke(tile) }
        }

    lateinit var tile: HomeTile.WebLinkTile

    fun bind() {
        tile.attributes.let {
            // Null attributes leave both the binding variable and the icon untouched, so a view
            // bound earlier keeps that earlier tile's content.
            if (it == null) return

            binding.tile = tile

            Glide
                .with(this)
                .load(it.linkDetails.imageUrl)
                .placeholder(ResourcesCompat.getDrawable(context.resources, AppResourceIds.DrawableIds.webLinkPlaceholder, null))
                .into(binding.iconView)
        }
    }
}
