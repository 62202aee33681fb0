/*
 * Shows a page-navigation row with the current page, the total page count, and two tappable views
 * that ask a PageListener for the next or previous page. mListener is lateinit, so setListener
 * must run before any tap. setMaxPage should run before setCurrentPage, because the last-page
 * check compares against maxPage.
 */
package com.bp.bpmenz.help

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.ImageTextRowBinding

class HelpFooterView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr) {
    private val binding: ImageTextRowBinding
    private lateinit var mListener: PageListener
    private var maxPage = 0

    interface PageListener {
        fun onNextPage()
        fun onPreviousPage()
    }

    init {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageTextRowBinding.inflate(inflater, this, true)
        bindClickListeners()
    }

    /**
     * arrowView moves forward and iconView moves back.
     */
    private fun bindClickListeners() {
        binding.arrowView.setOnClickListener { mListener.onNextPage() }
        binding.iconView.setOnClickListener { mListener.onPreviousPage() }
    }

    /**
     * For example, with maxPage 3, page 1 hides the previous control and page 3 hides the next
     * control. With maxPage 1, both controls are hidden. INVISIBLE keeps the row's layout from
     * shifting.
     */
    fun setCurrentPage(currentPage: Int) {
        binding.subtitleText.text = currentPage.toString()
        if (currentPage == 1) {
            binding.iconView.visibility = View.INVISIBLE
        } else {
            binding.iconView.visibility = View.VISIBLE
        }
        if (currentPage == maxPage) {
            binding.arrowView.visibility = View.INVISIBLE
        } else {
            binding.arrowView.visibility = View.VISIBLE
        }
    }

    fun setListener(listener: PageListener) {
        mListener = listener
    }

    /**
     * Shows the total page count in valueText.
     */
    fun setMaxPage(maxPage: Int) {
        this.maxPage = maxPage
        binding.valueText.text = maxPage.toString()
    }
}
