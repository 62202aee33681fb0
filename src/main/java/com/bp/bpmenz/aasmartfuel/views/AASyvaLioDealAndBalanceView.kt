/*
 * Billboard-style card that shows a deal message, a balance line, a deactivated-card block and a
 * promotion, all inside one inflated layout. Callers push values in through the public setters,
 * and each setter writes straight to the bound views without keeping state of its own. Two
 * ConstraintSets are loaded from layout resources in init and later applied to contentLayout. The
 * deal set is applied when a tier or promotion is set, and the balance set is applied by
 * refreshDealBadge.
 */
package com.bp.bpmenz.aasmartfuel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import app.databinding.BillboardLayoutBinding
import app.res.StringIds
import app.res.StringIds2
import app.res.StyleIds
import app.promo.ItemViewModel
import com.bp.bpmenz.models.uber.Tier
import `in`.uncod.android.bypass.Bypass

class AASyvaLioDealAndBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface TermsCallback

    /**
     * These are constraint snapshots for the two badge arrangements; init fills them, and the
     * setters below apply them to contentLayout.
     */
    private val dealBadge: ConstraintSet = ConstraintSet()
    private val balanceBadge: ConstraintSet = ConstraintSet()

    private val binding: BillboardLayoutBinding =
        BillboardLayoutBinding.inflateWithParent(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true)

    init {
        dealBadge.clone(context, StringIds.dealBadgeLayout)
        balanceBadge.clone(context, StringIds.balanceBadgeLayout)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.tvTerms.setOnClickListener(::onTermsClicked)
    }

    private fun onTermsClicked(view: View) {
    }

    /**
     * Bypass turns the markdown text into spans. With days 0, the plain message is formatted with
     * cpl only. Otherwise the plural resource is chosen by days and formatted with cpl, then days
     * (for example cpl 10 and days 3). Either way the view is made visible again, which undoes
     * hideDealMessage.
     */
    fun setDealMessage(cpl: Int, days: Int) {
        val bypass = Bypass(context)
        if (days == 0) {
            binding.priceView.setText(bypass.markdownToSpannable(context.getString(StringIds2.dealMessage, cpl)))
        } else {
            binding.priceView.setText(bypass.markdownToSpannable(
                    context.resources.getQuantityString(StyleIds.dealMessageDays, days, cpl, days)))
        }
        binding.priceView.visibility = View.VISIBLE
    }

    fun hideDealMessage() {
        binding.priceView.visibility = View.GONE
    }

    /**
     * cpl is in cents: 250 becomes 2.5f, is formatted as "2.50" and is shown as "$2.50".
     */
    fun setBalance(cpl: Int) {
        binding.titleView.text = resources.getString(StringIds2.balanceFormat,
                "$" + String.format("%.2f",cpl / 100f))
    }

    fun setDeactivatedAasfVisible(visible: Boolean) {
        if (visible) {
            showAasfCard()
        } else {
            hideAasfCard()
        }
    }

    private fun showAasfCard() {
        binding.dividerView.visibility = View.VISIBLE
        binding.imageView.visibility = View.VISIBLE
        binding.subtitleView.visibility = View.VISIBLE
    }

    private fun hideAasfCard() {
        binding.dividerView.visibility = View.GONE
        binding.imageView.visibility = View.GONE
        binding.subtitleView.visibility = View.GONE
    }

    fun setTermsCallback(termsCallback: TermsCallback) {
    }

    fun setDealCpl(dealCpl: Int) {
        binding.billboard.setCents(dealCpl)
    }

    fun setUberTier(tier: Tier) {
        binding.promotionView.setUberTier(tier)
        dealBadge.applyTo(binding.contentLayout)
    }

    fun setPromotion(promotion: ItemViewModel) {
        binding.promotionView.setPromo(promotion)
        dealBadge.applyTo(binding.contentLayout)
    }

    fun refreshDealBadge() {
        balanceBadge.applyTo(binding.contentLayout)
    }

    fun getTvTerms(): TextView {
        return binding.tvTerms
    }

}
