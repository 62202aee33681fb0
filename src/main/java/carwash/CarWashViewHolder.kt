/*
 * Holds a car-wash card binding and turns a float offset from the centre into the card's shift,
 * scale and tint. The offset is clamped to [-1, 1] and eased before use, and the sign sets only
 * the shift direction.
 */
package carwash

import android.animation.ArgbEvaluator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import app.R
import app.databinding.CarWashItemBinding
import app.ui.recycler.FloatBindingViewHolder
import app.util.RangeUtils
import kotlin.math.absoluteValue

class CarWashViewHolder(val binding: CarWashItemBinding) : FloatBindingViewHolder(binding.root) {

    private val interpolator = AccelerateDecelerateInterpolator()
    private val colorEvaluator = ArgbEvaluator()

    // Shifts, shrinks and recolours the card as it moves away from the centre
    override fun bindValue(value: Float) {
        val axis = RangeUtils.clamp(value, -1f, 1f)
        // Zero counts as positive, which is harmless because normalized is 0 there.
        val direction = if (axis < 0) -1f else 1f
        // Offset 0.5 eases to exactly 0.5, giving a shift of 15% of the width, a scale of 0.9 and
        // a tint halfway between focused and unfocused.
        val normalized = interpolator.getInterpolation(axis.absoluteValue)
        binding.scrollView.translationX = direction * normalized * binding.root.measuredWidth * 0.3f
        binding.root.scaleX = 1f - 0.2f * normalized
        binding.root.scaleY = 1f - 0.2f * normalized
        binding.background.background.setTint(colorEvaluator.evaluate(normalized, ContextCompat.getColor(binding.root.context, R.color.card_focused), ContextCompat.getColor(binding.root.context, R.color.card_unfocused)) as Int)
    }

    companion object {
    }
}
