/*
 * Shows a promotional tile. bind loads the attributes' image through Glide and sets the title as
 * underlined text, and a tap hands the bound tile to onClick. The tile must be set before bind and
 * before any tap, because both read the lateinit property.
 */
package app.dashboard.tiles

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.GuidedCardBinding
import app.format.toUnderlinedSpanned
import com.bp.bpmenz.models.dashboard.HomeTile
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.koin.core.component.KoinComponent

class PromoTileView(context: Context) : LinearLayout(context), KoinComponent {

     private val binding: GuidedCardBinding =
         GuidedCardBinding.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), this, true)

    var onClick: ((HomeTile.PromoTile) -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { value?.invoke(tile) }
        }

    lateinit var tile: HomeTile.PromoTile

    fun bind() {

        tile.attributes?.let {
            Glide
                .with(this)
                .load(Uri.parse(it.image))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.imageView)

            binding.subtitleView.text = it.title.toUnderlinedSpanned()

        } ?: return
    }
}
