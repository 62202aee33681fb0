package com.bp.bpmenz.payment.zentador

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bp.bpmenz.R

/**
 * Last step of the add-zentador flow: tells the user the card was added and, on the button,
 * asks the callback to reload the user.
 */
class ZentadorAddedView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    interface ZentadorAddedCallback {
        fun loadUser()
    }

    private var callback: ZentadorAddedCallback? = null

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.zentador_added_title) })
        addView(Button(context).apply {
            setText(R.string.ok)
            setOnClickListener { callback?.loadUser() }
        })
    }

    fun setCallback(callback: ZentadorAddedCallback?) {
        this.callback = callback
    }

    fun clearState() {
        callback = null
    }
}
