/*
 * A LinearLayout that inflates a list-item card into itself and reports taps on that card by
 * passing its offline tile to onClick. bindTile changes nothing, so the card shows the inflated
 * layout unchanged.
 */
package app.rewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.CardListItemBinding
import com.bp.bpmenz.models.rewards.RewardsTile

class RewardsOfflineTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: CardListItemBinding = CardListItemBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    var tile: RewardsTile.Loyalty.AASF.Offline? = null

    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            // Each call replaces the listener with one built around the new callback.
            binding.root.setOnClickListener { onViewIntent(value).invoke(it, this) }
        }

    fun bindTile() {
    }

    //region View intent

    private fun onViewIntent(function: ((RewardsTile) -> Unit)?): (View, RewardsOfflineTileView) -> Unit {
        return { _, offlineTileView ->
            function?.let {
                // Nothing is reported when tile is null or no callback was set.
                offlineTileView.tile?.let(it)
            }
        }
    }

    //endregion

}
