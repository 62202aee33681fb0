/*
 * A promotion header that binds one `DisplayModel` into its inflated layout. It takes data either
 * from a promo item or from a tier. `setPromo` passes an empty image URL with the title, and
 * `setUberTier` passes the tier's image and name. Whichever is called last sets what is shown.
 */
package com.bp.bpmenz.promotions

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bp.bpmenz.models.uber.Tier
import app.databinding.PromotionBinding3
import app.promo.ItemViewModel
import app.res.LayoutIds

class AasfPromotionViewPiC constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    private lateinit var mBinding: PromotionBinding3

    init {
        initView(attrs, 0)
    }

    private fun initView(attrs: AttributeSet?, defStyle: Int) {
        val binder = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        mBinding = DataBindingUtil.inflate(binder, LayoutIds.aasfPromotionPic, this, true)
    }

    fun setPromo(promo: ItemViewModel) {
        mBinding.setPromotion(DisplayModel("", promo.title ?: ""))
        // The label is recolored only when a highlight color is present. `Color.parseColor` takes
        // forms such as `#RRGGBB` and throws on a string it cannot parse.
        promo.promo.details.highlightColor?.let { mBinding.label.setTextColor(Color.parseColor(it)) }
    }

    fun setUberTier(tier: Tier) {
        mBinding.setPromotion(DisplayModel(tier.image, tier.name))
    }

    /**
     * Carries the image URL and display name that the layout binds.
     */
    data class DisplayModel(val imageUrl: String, val tierName: String)
}
