/*
 * Custom view that inflates the tier layout into itself at construction and shows a Tier by
 * handing it to the data binding, which fills the layout's views.
 */
package com.bp.bpmenz.uber.tier

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bp.bpmenz.models.uber.Tier
import app.databinding.ViewTierBinding
import res.R

class TierView(context:Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private lateinit var mBinding: ViewTierBinding

    init{
        inflateLayout()
    }

    private fun inflateLayout(){
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_tier, this, true)
    }

    fun setTierData(tier: Tier){
        mBinding.tier = tier
    }

}
