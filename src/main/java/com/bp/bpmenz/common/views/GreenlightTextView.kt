package com.bp.bpmenz.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view used for the pump "green light" messages and figures; it behaves as a plain
 * TextView and callers set its text and colour.
 */
class GreenlightTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
