package com.bp.bpmenz.feedback

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.databinding.TitleFrameBinding
import app.res.ColorIds
import app.res.DrawableIds
import app.res.Styleable

class HighlightTagView : FrameLayout {

    constructor(context: Context) : super(context) {
        // Both constructors inflate the same layout and attach it to this frame.
        this.binding = TitleFrameBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        setOnClickListener {
            // Clicks are ignored until setTagClickable(true) is called.
            if (tagClickable) {
                onTagClickedListener?.invoke()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.binding = TitleFrameBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        setOnClickListener {
            if (tagClickable) {
                onTagClickedListener?.invoke()
            }
        }
        // The typed array is recycled once the text has been read.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, Styleable.HighlightTagView, 0, 0)
        // A missing text attribute yields null, which leaves the title empty.
        setText(typedArray.getString(Styleable.HighlightTagView_text))
        typedArray.recycle()
    }

    /**
     * Reads the shown title back, so it reflects the last setText call.
     */
    val text: String
        get() = binding.titleTest.text.toString()

    fun setText(newTitleText: String?) {
        binding.titleTest.text = newTitleText
    }

    /**
     * States whether this tag is clickable or not.
     */
    private var tagClickable = false

    /**
     * Assigned in every constructor before any other member reads it.
     */
    val binding: TitleFrameBinding

    /**
     * Only one listener is held; each set call replaces the previous one.
     */
    private var onTagClickedListener: (() -> Unit)? = null

    /**
     * Sets the [onClick] function that will be invoked when this tag is clicked.
     */
    fun setOnTagClickedListener(onClick: () -> Unit) {
        onTagClickedListener = onClick
    }

    /**
     * Swaps background and text colour between the selected and unselected resources; the base
     * selected state is not updated.
     */
    override fun setSelected(selected: Boolean) {
        if (selected) {
            binding.titleFrame.background = ContextCompat.getDrawable(context, DrawableIds.tagSelectedBackground)
            binding.titleTest.setTextColor(ContextCompat.getColor(context, ColorIds.tagSelectedText))
        } else if (!selected) {
            binding.titleFrame.background = ContextCompat.getDrawable(context, DrawableIds.tagUnselectedBackground)
            binding.titleTest.setTextColor(ContextCompat.getColor(context, ColorIds.tagUnselectedText))
        }
    }

    /**
     * Sets whether this tag is clickable or not.
     * @param clickable - True if the tag is clickable; false otherwise.
     */
    fun setTagClickable(clickable: Boolean) {
        tagClickable = clickable
    }
}
