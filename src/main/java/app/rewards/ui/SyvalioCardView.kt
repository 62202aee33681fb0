/*
 * Renders a card in one of two states, chosen by hasCard, once callers set the fields and call
 * updateCardView. With a card, the second group shows the balance, a billboard animation frame, an
 * optional expiry notice and a banner. Without one, only the third group shows. Click handling is
 * wired through the onClick setter, and the tile it reports is built from the fields when the
 * click happens.
 */
package app.rewards.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.common.hide
import app.common.makeInvisible
import app.common.show
import app.format.CentsFormat
import app.format.toBoldSpanned
import app.databinding.BillboardBinding
import app.R
import com.bp.bpmenz.dashboard.rewards.RewardsAction
import com.bp.bpmenz.models.PromotionMembership
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.bp.bpmenz.models.aasmartfuel.ThirstyRate
import com.bp.bpmenz.models.rewards.RewardsTile

class SyvalioCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    var aasfCard: SyvalioCard? = null
    var hasCard = false
    var thirstyRate: ThirstyRate? = null
    var promotion: PromotionMembership? = null
    var rateOverride: Int? = null

    /**
     * The "= null" initializer writes the backing field directly without calling the setter, so
     * binding is already initialized whenever the setter runs.
     */
    var onClick: ((RewardsAction) -> Unit)? = null
        set(value) {
            field = value
           // aasfCard, hasCard, promotion and thirstyRate are read when the click happens, so the
           // tile reflects values set after onClick was assigned.
           binding.root.setOnClickListener { value?.invoke(RewardsAction.RootClicked(RewardsTile.AasfTile(aasfCard,hasCard,promotion,thirstyRate))) }
           // A click on thirdText reports Dismissed instead of the root action.
           binding.thirdText.setOnClickListener { value?.invoke(RewardsAction.Dismissed) }
        }

    private val binding = BillboardBinding.inflate(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    fun updateCardView() {
        if (hasCard) {
            binding.secondGroup.visibility = View.VISIBLE
            binding.thirdGroup.visibility = View.GONE
            aasfCard?.let { card ->
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.syvalio_title_text))
                // cplBalance is converted to Float before CentsFormat formats it.
                binding.titleText.text = CentsFormat().format(card.cplBalance.toFloat())
                // The frame is rateOverride if set, otherwise thirstyRate.cpl, otherwise -1. For
                // example, a null override with cpl 5 plays to frame 5.
                binding.billboard.playToFrame(rateOverride ?: thirstyRate?.cpl ?: -1)
                // The notice shows only when some amount is expiring within a week. For example, 3
                // expiring in 7 days shows it, while 3 expiring in 8 days hides it.
                if(card.cplExpiring > 0 && card.cplExpiringDays <= 7) {
                    binding.tvExpiring.show()
                    binding.tvExpiring.text =
                        resources.getQuantityString(R.plurals.aasf_pay_transaction_qty_left, card.cplExpiringDays, card.cplExpiring, card.cplExpiringDays).toBoldSpanned()
                } else {
                    binding.tvExpiring.hide()
                }
            } ?: run {
                // With hasCard true but no card object, the empty label, the empty colour and
                // frame -1 are used.
                binding.titleText.text = resources.getString(R.string.atc_empty_lbl)
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.syvalio_title_text_empty))
                binding.billboard.playToFrame(-1)
                binding.tvExpiring.hide()
            }
            // A null thirstyRate or isPicOnly counts as false.
            if (thirstyRate?.isPicOnly == true) {
                binding.ivExclusiveBanner.show()
            } else {
                binding.ivExclusiveBanner.makeInvisible()
            }
            // firstGroup shows only for an inactive card; an active card or no card hides it.
            if(aasfCard?.activated == false) {
                binding.firstGroup.visibility = View.VISIBLE
            } else {
                binding.firstGroup.visibility = View.GONE
            }
        } else {
            // Without a card, all content except the third group is hidden.
            binding.secondGroup.visibility = View.GONE
            binding.thirdGroup.visibility = View.VISIBLE
            binding.firstGroup.visibility = View.GONE
        }
    }
}
