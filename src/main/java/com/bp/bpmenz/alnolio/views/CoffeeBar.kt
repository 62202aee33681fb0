/*
 * Shows a bar that starts invisible and, when hidden, slides down by its own height and then
 * becomes invisible. Tapping the title hides the bar silently and then runs every action callback.
 * A non-silent hide runs the hide callbacks once the slide ends. hide cancels the pending
 * hideRunnable on the main-thread handler before it animates. The setters that return CoffeeBar
 * allow chained calls.
 */
package com.bp.bpmenz.alnolio.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.common.makeInvisible
import app.databinding.TwoLabelBinding

class CoffeeBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val showCallbacks = mutableListOf<() -> Unit>()
    private val hideCallbacks = mutableListOf<() -> Unit>()
    private val actionCallbacks = mutableListOf<() -> Unit>()

    private var duration: Long = DURATION_LONG
    private var animationDuration: Long? = null


    val binding: TwoLabelBinding

    /**
     * The handler is tied to the main looper, so hideRunnable runs on the UI thread, where view
     * animation must happen.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hide() }



    init {

        binding = TwoLabelBinding.inflate(
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), this, true).apply {

            title.setOnClickListener {
                // The hide is silent, so a title tap fires only the action callbacks and not the
                // hide callbacks.
                hide(true)
                actionCallbacks.forEach { it() }
            }
        }


        makeInvisible()
    }

    fun hide(silentlyHide: Boolean = false) {
        // A pending auto-hide is removed so it cannot start a second animation and run the
        // callbacks again after this hide.
        handler.removeCallbacks(hideRunnable)

        animate()
                .setDuration(animationDuration ?: resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .translationY(height.toFloat())
                .withEndAction {
                    // Only visibility is reset here; translationY stays at the bar's height after
                    // the hide.
                    makeInvisible()

                    if (!silentlyHide) {
                        hideCallbacks.forEach { it() }
                    }
                }
                .start()
    }

    fun setDurationPreset(preset: Int): CoffeeBar {
        // Preset 0 maps to 1500 ms and preset 1 to 3500 ms; any other value stores -1.
        val duration = when (preset) {
            DURATION_PRESET_SHORT -> DURATION_SHORT
            DURATION_PRESET_LONG -> DURATION_LONG
            else -> -1L

        }

        return this.also {
            it.duration = duration
        }

    }

    fun addActionClickListener(actionClicked: () -> Unit): CoffeeBar {
        actionCallbacks.add(actionClicked)

        return this
    }

    /**
     * This affects only later hide calls, and it does not return this, so it cannot be chained.
     */
    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    companion object {

        private const val DURATION_PRESET_SHORT = 0
        private const val DURATION_PRESET_LONG = 1

        private const val DURATION_SHORT = 1500L
        private const val DURATION_LONG = 3500L
    }

}
