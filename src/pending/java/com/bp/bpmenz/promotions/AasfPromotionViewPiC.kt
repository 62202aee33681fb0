package com.bp.bpmenz.promotions

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bp.bpmenz.models.uber.Tier
import app.databinding.PromotionBinding3
import model.ItemViewModel
import res.LayoutIds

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
        // Null image URL and tier text become empty strings, since the display model takes
        // non-null values.
        mBinding.setPromotion(UberDisplayModel(promo.imageUrl ?: "", promo.tierInfo.style.text ?: ""))
        // The tier color must be a color string parseColor accepts; otherwise it throws
        // IllegalArgumentException.
        mBinding.label.setTextColor(Color.parseColor(promo.tierInfo.style.color))
    }

    /**
     * Fills the same display model from a Tier, without changing the label color.
     */
    fun setUberTier(tier: Tier) {
        mBinding.setPromotion(UberDisplayModel(tier.image, tier.name))
    }

    data class UberDisplayModel(val imageUrl: String, val tierName: String)
}
