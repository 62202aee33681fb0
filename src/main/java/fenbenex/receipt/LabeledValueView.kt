/*
 * Shows a label and a value side by side in a full-width horizontal row, with the two texts
 * exposed as properties backed by an inflated binding.
 */
package fenbenex.receipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.databinding.LabelValueBinding

class LabeledValueView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LabelValueBinding

    var label: CharSequence
        get() = binding.tvLabel.text
        set(value) {
            binding.tvLabel.text = value
        }

    var value: CharSequence
        get() = binding.tvValue.text
        set(value) {
            binding.tvValue.text = value
        }

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
        // Passing this as the parent attaches the inflated views directly to the row; label and
        // value then read and write the bound text views.
        binding = LabelValueBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
    }


}
