/*
 * Custom frame layout that inflates the image-with-label layout into itself through data binding
 * when constructed; the binding is kept privately.
 */
package com.bp.bpmenz.alnolio.keytagsettings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ImageBinding
import res.R

class WbcKeyTagView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: ImageBinding

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated views to this layout.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.image_with_text_label,
            this,
            true
        )
    }
}
