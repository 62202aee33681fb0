/*
 * A LinearLayout that inflates a card layout into itself, shows the hint message in bold with a
 * remote icon for an empty loyalty tile, and passes that tile to a callback when the card is
 * tapped. Set tile before calling bindHint. onClick can be set at any time, because the listener
 * reads tile only when a tap happens.
 */
package app.rewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.ReceiptCardBinding
import app.format.toBoldSpanned
import app.res.AppResourceIds
import app.res.StringIds2
import com.bp.bpmenz.models.rewards.RewardsTile
import com.bumptech.glide.Glide

class RewardsHintTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: ReceiptCardBinding = ReceiptCardBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    var tile: RewardsTile.Loyalty.AASF.Empty? = null

    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            // The listener captures the value passed to this setter, so replacing onClick rebuilds
            // the listener. Setting it to null leaves a listener that does nothing.
            binding.root.setOnClickListener { onViewIntent(value).invoke(it, this) }
        }

    fun bindHint() {
        tile?.rewardsHint?.let {
            binding.titleText.text = it.message.toBoldSpanned()
            Glide.with(this)
                .load(it.iconUrl)
                .placeholder(AppResourceIds.rewards_hint_placeholder)
                .into(binding.iconSecondary)
        } ?: let {
            // Runs when tile or its hint is null, so no icon is loaded and only the fallback text
            // is shown.
            binding.titleText.text = context.getString(StringIds2.rewards_hint_fallback)
        }
    }

    //region View intent

    private fun onViewIntent(function: ((RewardsTile) -> Unit)?): (View, RewardsHintTileView) -> Unit {
        return { _, hintTileView ->
            function?.let {
                // A tap while tile is null is ignored.
                hintTileView.tile?.let(it)
            }
        }
    }

    //endregion

}
