/*
 * Shows up to five images from URLs as a horizontally offset stack inside this layout. setImages
 * ignores a null list and hands the rest to setBeverageImages, which removes the image views it
 * made before and adds one ImageView per URL. Each new view gets an ImageLayoutListener that
 * shifts it by a fraction of this view's width once layout has measured that width. viewIds
 * records the generated ids so that later calls can find and remove those views.
 */
package com.bp.bpmenz.dashboard.home.views.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.glide.loadImage

class PelneRoStackView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val viewIds = ArrayList<Int>()

    init {
        // Lets children that are moved by translation draw outside this layout's bounds.
        clipChildren = false
    }

    private fun removeBeverageViews() {
        for (id in viewIds) {
            val view = findViewById<View>(id)
            removeView(view)
        }
    }

    // Horizontal offset of each stacked image, as a fraction of this view's width.
    private fun getOffsetFractions(numBeverages: Int): List<Float> = when (numBeverages) {
        1 -> listOf(0.225f)
        2 -> listOf(0.325f, 0.125f)
        3 -> listOf(0.4f, 0.225f, 0.05f)
        // For example, with four images on a 400 px wide view, the first is shifted 180 px and the
        // last is not shifted.
        4 -> listOf(0.45f, 0.3f, 0.15f, 0f)
        5 -> listOf(0.45f, 0.3375f, 0.225f, 0.1125f, 0f)
        else -> listOf(0.45f, 0.3375f, 0.225f, 0.1125f, 0f)
    }

    private fun setBeverageImages(images: List<String>) {
        // An empty list returns before any removal, so the images already shown stay.
        if (images.isEmpty()) return

        removeBeverageViews()
        val offsets = getOffsetFractions(images.size)

        for ((i, image) in images.withIndex()) {
            // The else branch gives only five offsets, so any URLs after the fifth are skipped.
            if (i < offsets.size) {
                val id = View.generateViewId()
                viewIds.add(id)
                val view = ImageView(context).apply {
                    this.id = id
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = true
                    viewTreeObserver.addOnGlobalLayoutListener(ImageLayoutListener(this, offsets, i, this@PelneRoStackView))
                }
                addView(view)
                view.loadImage(context, image)
            }
        }
    }

    companion object {
        @JvmStatic
        fun setImages(view: PelneRoStackView, imageUrls: List<String>?) = when (imageUrls) {
            null -> Unit
            else -> with (view) {
                setBeverageImages(imageUrls)
            }
        }
    }
}
