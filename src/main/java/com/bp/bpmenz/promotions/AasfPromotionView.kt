/*
 * A paged promotion card that flips in place between two pages. The first page shows the logo and
 * first description, and the second page shows the second description. Tapping the next or back
 * arrow swaps which views are visible. `setPromo` binds the item to the layout and also controls
 * whether the logo is centered.
 */
package com.bp.bpmenz.promotions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.common.makeInvisible
import app.common.show
import app.databinding.ImageTextBinding
import app.promo.ItemViewModel
import app.res.LayoutIds

class AasfPromotionView constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    private lateinit var mBinding: ImageTextBinding

    init {
        initView(attrs, 0)
    }

    private fun initView(attrs: AttributeSet?, defStyle: Int) {
        val binder = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The layout is attached to this FrameLayout as its child. The binding must exist before
        // the listeners below and any `setPromo` call use it.
        mBinding = DataBindingUtil.inflate(binder, LayoutIds.aasfPromotion, this, true)

        mBinding.ivPageNext.setOnClickListener {
            showSecondPage()
        }
        mBinding.ivPageBack.setOnClickListener {
            showFirstPage()
        }
    }

    fun setPromo(promo: ItemViewModel) {
        mBinding.setItem(promo)
        // This edits the logo's existing layout params in place. Passing 0 removes the centering
        // rule, so a non-centered promo bound after a centered one is no longer centered.
        with(mBinding.ivLogo.layoutParams as RelativeLayout.LayoutParams) {
            addRule(RelativeLayout.CENTER_IN_PARENT, if (promo.isCentered) RelativeLayout.TRUE else 0)
        }
    }

    private fun showFirstPage() {
        mBinding.ivPageBack.makeInvisible()
        mBinding.tvDescription2.makeInvisible()
        mBinding.ivPageNext.show()
        mBinding.tvDescription1.show()
        mBinding.ivLogo.show()
    }

    /**
     * The logo is hidden only on the second page. `showFirstPage` brings it back together with the
     * first description.
     */
    private fun showSecondPage() {
        mBinding.ivPageNext.makeInvisible()
        mBinding.tvDescription1.makeInvisible()
        mBinding.ivLogo.makeInvisible()
        mBinding.tvDescription2.show()
        mBinding.ivPageBack.show()
    }

}
