/*
 * A numpad key view that inflates an image item and reads its character, icon and enabled flag
 * from XML attributes. A press by default appends the key's character to the entered text, and
 * subclasses override applyInput to edit the text differently.
 */
package com.bp.bpmenz.account.numpad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ImageItemBinding
import app.res.R

open class Key(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    protected val binding: ImageItemBinding
    /**
     * Set once in init from key_text, falling back to "b" when the attribute is absent.
     */
    val char: String

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    open fun applyInput(beforePressing: String): String {
        // Returns a new string and keeps no input of its own: key "3" turns "12" into "123".
        return beforePressing + char
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageItemBinding.inflate(inflater, this)

        setBackgroundResource(R.drawable.key_background)
        clipToPadding = false

        val array = context.obtainStyledAttributes(attrs, R.styleable.Key)
        try {
            char = array.getString(R.styleable.Key_key_text) ?: "b"
            binding.image.setImageResource(array.getResourceId(R.styleable.Key_key_icon, 0))

            val enabled = array.getBoolean(R.styleable.Key_key_enabled, true)
            isFocusable = enabled
            isClickable = enabled
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup above throws.
            array.recycle()
        }
    }

    fun setColor(resolvedColor: Int) = binding.image.setColorFilter(resolvedColor)

    companion object
}
