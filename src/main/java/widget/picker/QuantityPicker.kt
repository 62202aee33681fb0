/*
 * Shows a three-icon quantity picker for values 1 to 3. A tap or a call to setSelectedValue stores
 * the value and redraws the icons through updateIcons, and the selection listener gets the new
 * value. A value outside 1 to 3 is stored, but no icon shows as selected.
 */
package widget.picker

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.common.hide
import app.common.show
import app.databinding.PaymentIconsBaseBinding
import app.res.AppResourceIds.DrawableIds

class QuantityPicker(context: Context) : LinearLayout(context) {

	/**
	 * The click lambdas run only on later taps, so they can use selectedValue and listener even
	 * though those fields are declared below.
	 */
	private val binding = PaymentIconsBaseBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
		.apply {
			// The listener gets value, which already reads the selectedValue just set.
			firstIcon.setOnClickListener { selectedValue = 1; updateIcons(selectedValue); listener?.invoke(value) }
			secondIcon.setOnClickListener { selectedValue = 2; updateIcons(selectedValue); listener?.invoke(value) }
			thirdIcon.setOnClickListener { selectedValue = 3; updateIcons(selectedValue); listener?.invoke(value) }
		}

	fun getBinding() = binding

	private var selectedValue = 0
	val value get() = selectedValue
	private var listener: ((value: Int) -> Unit)? = null
	fun setOnSelectedListener(listener: (value: Int) -> Unit) { this.listener = listener }

	private var enabled = true
	fun enable() { alpha = 1f; enabled = true }
	fun disable() { alpha = .25f; enabled = false }

	/**
	 * The icons change here; the selection listener is invoked only when notifyChange is true.
	 */
	fun setSelectedValue(value: Int, notifyChange: Boolean = true) {
		// The value is not range-checked, so 5 is stored and all three icons stay unselected.
		selectedValue = value
		updateIcons(selectedValue)
		if (notifyChange) listener?.invoke(selectedValue)
	}


	fun resetIcons() {
		binding.apply {
			firstIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.quantityOneIcon))
			secondIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.quantityTwoIcon))
			thirdIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.quantityThreeIcon))
		}
	}

	/**
	 * Resetting first keeps only the new choice marked, for example 2 then 3 leaves just the third
	 * icon selected.
	 */
	private fun updateIcons(value: Int) {
		resetIcons()

		binding.apply {
			if (value == 1) firstIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.quantityOneSelectedIcon))
			else if (value == 2) secondIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.quantityTwoSelectedIcon))
			else if (value == 3) thirdIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.quantityThreeSelectedIcon))
		}
	}
	/**
	 * Toggles only the label view; the icons are unaffected.
	 */
	fun setHowManyTextVisibility(visible: Boolean) {
		return binding
			.run { label }
			.run { if (visible) show() else hide() }
	}
}
