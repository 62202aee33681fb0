/*
 * Wraps a single inflated check box in a FrameLayout and forwards its checked state, its text and
 * its change listener to it.
 */
package nps

import android.content.Context
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.databinding.CheckBoxBinding

class NpsOptionView (context: Context) : FrameLayout(context) {
    lateinit var binding: CheckBoxBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this view as parent and attaching at once sets binding during
        // construction, before any setter can run.
        binding = CheckBoxBinding.inflate(inflater, this, true)
    }

    fun setChecked(checked: Boolean) {
        binding.checkBox.setChecked(checked)
    }

    fun setOnCheckListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.checkBox.setOnCheckedChangeListener(listener)
    }

    fun setText(text: String) {
        binding.checkBox.setText(text)
    }
}
