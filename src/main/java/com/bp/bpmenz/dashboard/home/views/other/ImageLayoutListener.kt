package com.bp.bpmenz.dashboard.home.views.other

import android.view.View
import android.view.ViewTreeObserver

// Shifts the image horizontally once the stack has been laid out and its width is known.
internal class ImageLayoutListener(
    private val view: View,
    private val fractions: List<Float>,
    private val index: Int,
    private val stack: PelneRoStackView
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the shift runs only once, and later width changes do not move the image
        // again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // For example, 0.3 × 400 px gives 120 px.
        val translation = fractions[index] * stack.width
        view.pivotX = 0.5f
        view.translationX = translation
    }
}
