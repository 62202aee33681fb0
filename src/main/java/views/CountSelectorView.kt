/*
 * Builds its four children in code and lays them out in one horizontal row, keeping the current
 * count in a single field. Taps on minus and plus go through selectCount with notify set, so the
 * listener hears them, while changeCount sets the count without telling the listener. refresh
 * redraws the number and enables minus only above zero. showUnavailable disables both buttons, but
 * a later changeCount enables minus again whenever the count is above zero, while plus stays
 * disabled.
 */
package views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bp.bpmenz.R

/**
 * Quantity picker of the customisation sheet: a "how many" label, a minus button, the count and a
 * plus button. A tap changes the count and reports it to the listener.
 */
class CountSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val howManyText = TextView(context).apply { setText(R.string.count_selector_how_many) }
    private val minusButton = Button(context).apply { setText(R.string.count_selector_minus) }
    private val countText = TextView(context).apply { gravity = Gravity.CENTER }
    private val plusButton = Button(context).apply { setText(R.string.count_selector_plus) }
    private var count = 0
    private var onCountChanged: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(howManyText)
        addView(minusButton)
        addView(countText)
        addView(plusButton)
        // Minus does nothing at zero, so taps never take the count below 0, though changeCount
        // itself accepts any value.
        minusButton.setOnClickListener { if (count > 0) selectCount(count - 1, true) }
        plusButton.setOnClickListener { selectCount(count + 1, true) }
        refresh()
    }

    fun setHowManyTextVisibility(visible: Boolean) {
        howManyText.visibility = if (visible) VISIBLE else GONE
    }

    fun setOnCountChangedListener(listener: (Int) -> Unit) {
        onCountChanged = listener
    }

    fun changeCount(value: Int) {
        count = value
        refresh()
    }

    /**
     * At count 2, a plus tap calls selectCount(3, true): the count becomes 3, the text shows "3",
     * minus stays enabled and the listener gets 3.
     */
    fun selectCount(value: Int, notify: Boolean) {
        changeCount(value)
        if (notify) onCountChanged?.invoke(value)
    }

    fun refresh() {
        countText.text = count.toString()
        minusButton.isEnabled = count > 0
    }

    fun showUnavailable() {
        minusButton.isEnabled = false
        plusButton.isEnabled = false
    }

    fun showHidden() {
        visibility = GONE
    }
}
