/*
 * Builds a row of toggle buttons, one per string, inside a layout inflated once when the view is
 * created, and reports the index of whichever button becomes checked. Each call to populate
 * removes the old buttons and listeners and rebuilds them. Button ids are generated at runtime and
 * stored in the same order as the strings, so a checked id maps back to its position.
 */
package com.bp.bpmenz.common.utils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.material.button.MaterialButton
import app.databinding.ToggleGroupBinding

class SegmentButton(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val binding: ToggleGroupBinding
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout as a child of this view.
        binding = ToggleGroupBinding.inflate(inflater, this, true)
    }

    /**
     * selectedIndex must lie in 0 until dataList.size, or the check below throws, so an empty list
     * always throws. The initial check is made before the listener is added, so it does not fire
     * clickEvents.
     */
    fun populate(dataList: ArrayList<String>,
                 selectedIndex: Int,
                 defStyleAttr: Int,
                 clickEvents: (Int) -> Unit) {
        val btnIdList = ArrayList<Int>()
        // Every state maps to color 0, so the buttons show no ripple
        val stateList: Array<IntArray> = arrayOf(intArrayOf(android.R.attr.state_enabled),
                                                 intArrayOf(-android.R.attr.state_enabled),
                                                 intArrayOf(-android.R.attr.state_checked),
                                                 intArrayOf(android.R.attr.state_pressed))
        val colors: IntArray = intArrayOf(0, 0, 0, 0)
        binding.toggleGroup.clearOnButtonCheckedListeners()
        binding.toggleGroup.removeAllViews()

        // The range starts at 1, so element - 1 is the list index: three strings give indices 0, 1
        // and 2.
        for (element in 1..dataList.size) {
            val materialButton = MaterialButton(context, null, defStyleAttr)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.weight = 1.0F
            materialButton.setSupportAllCaps(false)
            materialButton.layoutParams = params
            materialButton.text = dataList[element - 1]
            materialButton.id = View.generateViewId()
            materialButton.rippleColor = ColorStateList(stateList, colors)
            btnIdList.add(materialButton.id)
            binding.toggleGroup.addView(materialButton)
        }

        binding.toggleGroup.check(btnIdList[selectedIndex])
        // Earlier listeners are cleared at the start of populate, so only the latest
        // clickEvents is fired.
        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            onCheckedChanged(clickEvents, btnIdList, checkedId, isChecked)
        }
    }

    companion object {
        private fun onCheckedChanged(clickEvents: (Int) -> Unit,
                   btnIdList: ArrayList<Int>,
                   checkedId: Int,
                   isChecked: Boolean) {
            // Unchecking the previously checked button is ignored. An id missing from the list
            // would pass -1 to clickEvents.
            if (isChecked) {
                clickEvents(btnIdList.indexOf(checkedId))
            }
        }
    }
}
