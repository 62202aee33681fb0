/*
 * Animates a TextView's text size between scenes. Both capture hooks store the view's textSize
 * under a single key. createAnimator reads the start and end values and drives a ValueAnimator
 * that applies the size each frame. Views that are not TextViews record nothing.
 */
package com.bp.bpmenz.common.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

class TextSizeTransition(context: Context? = null,
                         attrs: AttributeSet? = null
) : Transition(context, attrs) {

    // Stores the text size of a TextView
    private fun captureTextSize(transitionValues: TransitionValues) {
        val view = transitionValues.view
        if (view is TextView) {
            val propertyValue = view.textSize
            // textSize is in pixels, so 16sp at density 2 is stored as 32f.
            transitionValues.values[ TRANSITION_PROPERTIES[0]] = propertyValue
        }
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureTextSize(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureTextSize(transitionValues)
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        val startTextSize = startValues!!.values[TRANSITION_PROPERTIES[0]] as Float

        val endTextSize = endValues!!.values[TRANSITION_PROPERTIES[0]] as Float

        val view = endValues.view as TextView

        // Setting the start size first keeps the view from showing the end size before the first
        // frame. Pixel units match the captured values.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize)

        // For a start of 32f and an end of 48f, every frame sets a pixel size between 32 and 48.
        return ValueAnimator.ofFloat(startTextSize, endTextSize).apply {
            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as? Float
                animatedValue?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            }
        }
    }

    override fun getTransitionProperties(): Array<String> {
        return TRANSITION_PROPERTIES
    }

    companion object {

        /**
         * getTransitionProperties returns this key for matching captured values.
         */
        private val TRANSITION_PROPERTIES = arrayOf(
                "bp:transition:textsize"
        )
    }
}
