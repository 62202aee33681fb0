/*
 * A pager control where two images act as back and next buttons and two texts show the current and
 * last page. Both callbacks default to no-op objects, so clicks before the host assigns them do
 * nothing. Each setter updates its own text and recomputes arrow visibility from both stored
 * values, so the setters can be called in either order.
 */
package com.bp.bpmenz.alnolio.currentorders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ImageTextBinding3

class OrdersPaginationView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

	private val binding: ImageTextBinding3

	/**
	 * The host replaces these, and the image click listeners call them.
	 */
	var onNextClicked: () -> Unit = EmptyNextAction
	var onBackClicked: () -> Unit = EmptyBackAction

	/**
	 * Both values start at 0, so the next arrow stays hidden until setMaxPage gives a maximum
	 * above currentPage.
	 */
	private var maxPage: Int = 0
	private var currentPage: Int = 0

	init {
		val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		// With attachToParent set to true, the inflated layout is added straight into this
		// FrameLayout.
		binding = ImageTextBinding3.inflate(inflater, this, true)
		binding.apply {
			secondImage.setOnClickListener { onNextClick(it) }
			firstImage.setOnClickListener { onBackClick(it) }
		}
	}

	private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) = onNextClicked()
	private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) = onBackClicked()

	fun setCurrentPage(newCurrentPage: Int) {
		currentPage = newCurrentPage
		binding.apply {
			secondText.text = newCurrentPage.toString()

			// With page 1 of 3, back is hidden and next is shown; with page 3 of 3, next is
			// hidden. INVISIBLE keeps the arrows' space, so the texts do not shift.
			firstImage.visibility = if (newCurrentPage > 1) View.VISIBLE else View.INVISIBLE
			secondImage.visibility = if (newCurrentPage < maxPage) View.VISIBLE else View.INVISIBLE
		}
	}

	fun setMaxPage(newMaxPage: Int) {
		maxPage = newMaxPage
		binding.apply {
			thirdText.text = newMaxPage.toString()
			// Only the next arrow depends on the maximum, so back keeps the visibility last set by
			// setCurrentPage.
			secondImage.visibility = if (currentPage < newMaxPage) View.VISIBLE else View.INVISIBLE
		}
	}

	private object EmptyNextAction : () -> Unit {
		private fun doNothing() {}
		override fun invoke() = doNothing()
	}

	private object EmptyBackAction : () -> Unit {
		private fun doNothing() {}
		override fun invoke() = doNothing()
	}
}
