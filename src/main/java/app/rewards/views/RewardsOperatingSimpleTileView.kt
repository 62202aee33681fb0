/*
 * A LinearLayout that shows an operating loyalty tile as a summary card: a formatted balance, one
 * billboard per deal, an overlay while the tile is disabled, and bold expiry text. tile is
 * lateinit, so it must be set before bindTile runs or any root tap arrives. Otherwise reading it
 * throws UninitializedPropertyAccessException. Root taps reach onClick only while the tile is
 * enabled. Taps on labelThree always send Dismissed to onChildClick.
 */
package app.rewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.CardSummaryBinding
import app.format.CentsFormat
import app.format.toBoldSpanned
import app.payment.display.DeliveryOption
import app.res.StringIds2
import com.bp.bpmenz.aasmartfuel.views.BillboardViewNew
import com.bp.bpmenz.dashboard.rewards.RewardsAction
import com.bp.bpmenz.models.rewards.RewardsTile

class RewardsOperatingSimpleTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: CardSummaryBinding = CardSummaryBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    lateinit var tile: RewardsTile.Loyalty.AASF.Operating

    var onChildClick: ((RewardsAction) -> Unit)? = null
        set(value) {
            field = value
            binding.labelThree.setOnClickListener { onChildViewIntent(value).invoke(it) }
        }
    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener { onViewIntent(value).invoke(it, this) }
        }

    fun bindTile() {
        // Label binding
        binding.labelTwo.text = String.format(context.resources.getText(StringIds2.cpl_balance_format).toString(), CentsFormat().format2(tile.cplBalance))
        // Operating views
        binding.container.removeAllViews()
        // The container was emptied just above, so binding again replaces the billboards instead
        // of adding a second set.
        tile.deals.forEach { deal ->
            val billboardView = BillboardViewNew(context, type = DeliveryOption.parse(deal.type))
            billboardView.setCents(deal.cpl)
            binding.container.addView(billboardView)
        }
        // Disabled state
        binding.group.visibility = if (tile.enabled) View.GONE else View.VISIBLE
        // Other labels
        binding.labelFour.text = tile.cplExpiry?.toBoldSpanned()
    }

    //region View intent

    private fun onChildViewIntent(function: ((RewardsAction) -> Unit)?): (View) -> Unit {
        // The tapped view is ignored, and every tap maps to Dismissed.
        return { function?.invoke(RewardsAction.Dismissed) }
    }

    private fun onViewIntent(function: ((RewardsTile) -> Unit)?): (View, RewardsOperatingSimpleTileView) -> Unit {
        // enabled is read at tap time, so a disabled tile swallows taps while the listener stays
        // attached.
        return { _, operatingSimpleTileView ->
            if (operatingSimpleTileView.tile.enabled) {
                function?.invoke(operatingSimpleTileView.tile)
            }
        }
    }

    //endregion

}
