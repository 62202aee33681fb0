package app.dashboard.tiles

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bp.bpmenz.models.dashboard.HomeTile
import com.bumptech.glide.Glide
import app.databinding.GuidedCardBinding
import app.format.toUnderlinedSpanned
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CountdownSummerPromoTileView(
    context: Context
) : LinearLayout(context) {

    private val binding: GuidedCardBinding =
        GuidedCardBinding.inflate(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
        )
    lateinit var tile: HomeTile.CountdownSummerPromoTile

    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { value?.invoke() }
        }

    fun bindAttributes() {
        // With a lateinit non-null tile, the safe call cannot short-circuit; the method returns
        // only when the attributes are null, and an unset tile still throws.
        val attributes = tile?.attributes ?: return

        // Background
        Glide.with(this).load(Uri.parse(attributes.tile.image))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.imageView)

        // Splits the text on '\n' and puts each line in its own view
        val textItems = attributes.tile.title.split('\n')
        // Exactly two lines fill subtitle then title; any other count, including no newline, puts
        // the whole text in the subtitle and clears titleView.
        if (textItems.size == 2) {
            binding.subtitleView.text = textItems[0].toUnderlinedSpanned()
            binding.titleView.text = textItems[1].toUnderlinedSpanned()
        }
        else {
            binding.subtitleView.text = attributes.tile.title.toUnderlinedSpanned()
            binding.titleView.text = ""
        }
    }
}
