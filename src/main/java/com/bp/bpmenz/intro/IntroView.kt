/*
 * Custom FrameLayout that inflates a two-button layout into itself and forwards taps to an
 * IntroViewListener. The first button reports a login press and the second a sign-up press.
 */
package com.bp.bpmenz.intro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ButtonPairBinding

class IntroView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: ButtonPairBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout directly to this view, so nothing else needs
        // to add it.
        binding = ButtonPairBinding.inflate(inflater, this, true)
    }

    interface IntroViewListener {
        fun onLoginPressed()
        fun onSignupPressed()
    }

    //region - Intro View Interface ----------------------------------------------------------------------

    private fun onLoginClick(callback: IntroViewListener, view: View) {
        callback.onLoginPressed()
    }

    private fun onSignupClick(callback: IntroViewListener, view: View) {
        callback.onSignupPressed()
    }

    /**
     * Replaces the title text with the given string resource.
     */
    fun setHeadingText(resId: Int) {
        binding.titleText.setText(resId)
    }

    /**
     * Each call replaces both click listeners, so only the last callback set receives presses.
     */
    fun setIntroViewInterface(callback: IntroViewListener) {
        binding.firstButton.setOnClickListener {
            onLoginClick(callback, it)
        }

        binding.secondButton.setOnClickListener {
            onSignupClick(callback, it)
        }
    }

}
