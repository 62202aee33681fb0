/*
 * Shows a loyalty tile with a balance label, a row of square deal views sized from the screen
 * width, an overlay when the tile is disabled, and an expiry label. Callers assign tile, then call
 * bindTile to fill the views. The click handlers read that same tile when tapped: onClick forwards
 * it only while it is enabled, and onChildClick always reports a dismissal.
 */
package app.rewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.common.UiHelper
import app.databinding.DashboardBaseBinding
import app.format.CentsFormat
import app.format.toBoldSpanned
import app.payment.display.DeliveryOption
import app.res.StringIds2
import com.bp.bpmenz.aasmartfuel.views.BillboardViewNew
import com.bp.bpmenz.dashboard.rewards.RewardsAction
import com.bp.bpmenz.models.rewards.RewardsTile

class RewardsOperatingTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding: DashboardBaseBinding = DashboardBaseBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    /**
     * Captured once at construction so a later bind with two or fewer deals can restore the params
     * that a bind with more than two replaced.
     */
    private val inflatedDealsParams = binding.dealsContainer.layoutParams

    /**
     * Must be set before bindTile or any click on the root, since reading it earlier throws.
     */
    lateinit var tile: RewardsTile.Loyalty.AASF.Operating

    var onChildClick: ((RewardsAction) -> Unit)? = null
        set(value) {
            field = value
            // The listener captures this value, so assigning null leaves a listener that does
            // nothing.
            binding.childClickTarget.setOnClickListener { onChildViewIntent(value).invoke(it) }
        }
    var onClick: ((RewardsTile) -> Unit)? = null
        set(value) {
            field = value
            // The listener reads tile when clicked, so a rebound tile takes effect without setting
            // onClick again.
            binding.root.setOnClickListener { onViewIntent(value).invoke(it, this) }
        }

    fun bindTile() {
        // Label binding
        binding.balanceText.text = String.format(context.resources.getText(StringIds2.cpl_balance_format).toString(), CentsFormat().format2(tile.cplBalance))
        // Operating views
        val dealImageDimension = UiHelper.getScreenWidth(context) / (tile.deals.size + 1)
        // Above two deals the container drops its gravity; at two or fewer the inflated layout
        // params are used.
        if (tile.deals.size > 2) {
            val gravity = Gravity.NO_GRAVITY
            binding.dealsContainer.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { this.gravity = gravity }
        } else {
            binding.dealsContainer.layoutParams = inflatedDealsParams
        }
        // Clears the previous bind's deals so rebinding does not duplicate them.
        binding.dealsContainer.removeAllViews()
        tile.deals.forEach { deal ->
            val billboardView = BillboardViewNew(context, type = DeliveryOption.parse(deal.type))
            billboardView.setCents(deal.cpl)
            billboardView.setPadding(0, 0, 0, 0)
            // Each deal is a square of screen width divided by deal count plus one, so 1080 px
            // with 3 deals gives 270 px.
            billboardView.layoutParams = LayoutParams(dealImageDimension, dealImageDimension).apply {
                gravity = Gravity.CENTER
            }
            binding.dealsContainer.addView(billboardView)
        }
        // Disabled state
        binding.disabledOverlay.visibility = if (tile.enabled) View.GONE else View.VISIBLE
        // Other labels
        binding.expiryText.text = tile.cplExpiry?.toBoldSpanned()
    }

    //region View intent

    private fun onChildViewIntent(function: ((RewardsAction) -> Unit)?): (View) -> Unit {
        return { function?.invoke(RewardsAction.Dismissed) }
    }

    private fun onViewIntent(function: ((RewardsTile) -> Unit)?): (View, RewardsOperatingTileView) -> Unit {
        return { _, operatingTileView ->
            if (operatingTileView.tile.enabled) {
                // Clicks on a disabled tile are dropped, matching the overlay shown for it.
                function?.invoke(operatingTileView.tile)
            }
        }
    }

    //endregion

}
