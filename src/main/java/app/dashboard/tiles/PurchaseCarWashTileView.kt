/*
 * Inflates its view-binding layout into this LinearLayout and sets the tile's enabled look and its
 * texts from whether any site supports mobile car wash. Callers assign tile and then call
 * updateState. Taps on the root go to onClick.
 */
package app.dashboard.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.R
import com.bp.bpmenz.models.dashboard.HomeTile
import app.databinding.PurchaseCarWashTileBinding

class PurchaseCarWashTileView(
    context: Context
) : LinearLayout(context) {
    private val binding: PurchaseCarWashTileBinding =
        PurchaseCarWashTileBinding.inflate(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
        )
    lateinit var tile: HomeTile.PurchaseCarWashTile
    var onClick: (() -> Unit)? = null
        set(value) {
            value.also { field = it }
            binding.root.setOnClickListener { value?.invoke() }
        }

    fun updateState() {
        val isEnabled =
            tile.attributes?.sites?.any { it.carWashMobileEnabled } == true
        binding.root.isEnabled = isEnabled
        // The disabled state dims the card and the animation to 40% opacity. Full opacity is set
        // back explicitly so a later enabled update restores them.
        binding.cardView.alpha = if (isEnabled) 1.0f else 0.4f
        binding.animationView.alpha = if (isEnabled) 1.0f else 0.4f

        // Update Texts
        binding.subtitleText.text =
            context.resources.getString(
                if (isEnabled) R.string.home_tile_purchase_car_wash_subtitle
                else R.string.home_tile_purchase_car_wash_subtitle_unavailable
            )
        // The title and subtitle switch between their available and unavailable strings on the
        // same flag as the dimming.
        binding.titleText.text = context.resources.getString(
            if (isEnabled) R.string.home_tile_purchase_car_wash_title
            else R.string.home_tile_purchase_car_wash_title_unavailable
        )
    }
}
