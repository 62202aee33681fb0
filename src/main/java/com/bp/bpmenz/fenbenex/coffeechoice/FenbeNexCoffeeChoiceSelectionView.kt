/*
 * A card-style FrameLayout that inflates a three-line layout with a close icon and fills in one
 * recent order. Each tile line is rendered from markdown into styled text. A tap on the close icon
 * is reported through the callback given to bindRecentOrder.
 */
package com.bp.bpmenz.fenbenex.coffeechoice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.setClickListener
import app.databinding.ImageThreeTextBinding
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo
import `in`.uncod.android.bypass.Bypass

class FenbeNexCoffeeChoiceSelectionView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: ImageThreeTextBinding

    init {
        val layoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageThreeTextBinding.inflate(layoutInflater, this, true)

        // Fills the parent's width and sizes its height to the inflated content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Each call creates a new Bypass renderer and replaces the close listener, so only the latest
     * callback fires. A missing tileContent, or a missing line in it, shows an empty text.
     */
    fun bindRecentOrder(recentOrder: RecentPelneRo, closeBtnClickedCallback: () -> Unit) {
        val bypass = Bypass(context)

        binding.ivClose.setClickListener {
            closeBtnClickedCallback.invoke()
        }

        binding.titleText.text = bypass.markdownToSpannable(recentOrder.tileContent?.line1 ?: "")
        binding.subtitleText.text = bypass.markdownToSpannable(recentOrder.tileContent?.line2 ?: "")
        binding.valueText.text = bypass.markdownToSpannable(recentOrder.tileContent?.line3 ?: "")
    }

}
