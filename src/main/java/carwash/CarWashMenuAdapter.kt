/*
 * Shows car-wash menu items as cards in a diffing list adapter, filling each card's binding and a
 * bulleted details text, and sends taps on the card or on its scroll content through one shared
 * time check before the caller's callback. Items are matched and compared by name only, so an item
 * whose other fields change under the same name counts as unchanged.
 */
package carwash

import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.R
import app.databinding.CarWashItemBinding
import app.ui.recycler.AbstractDiffListAdapter
import com.bp.bpmenz.models.carwash.CarWashMenuItem
import java.util.Date

class CarWashMenuAdapter(private val onItemClick: (CarWashMenuItem) -> Unit) : AbstractDiffListAdapter<CarWashMenuItem, CarWashViewHolder>(
    object : DiffUtil.ItemCallback<CarWashMenuItem>() {
        override fun areItemsTheSame(oldItem: CarWashMenuItem, newItem: CarWashMenuItem) = oldItem.getName() == newItem.getName()
        override fun areContentsTheSame(oldItem: CarWashMenuItem, newItem: CarWashMenuItem) = oldItem.getName() == newItem.getName()
    }
) {

    // Starts at construction time, so a tap within 500 ms of creating the adapter is dropped too.
    private var lastClickTime: Date = Date()
    private fun handleItemClick(binding: CarWashItemBinding) {
        // Ignores clicks that come within 500 ms of the previous one
        val now = Date()
        if (now.time - lastClickTime.time < 500) return

        lastClickTime = now
        binding.menuItem?.let { onItemClick.invoke(it) }
    }


    override fun onBindViewHolder(holder: CarWashViewHolder, position: Int) {
        holder.binding.menuItem = getItem(position)
        holder.binding.executePendingBindings()

        // Details ["A", "B"] become "•  A\n•  B"; null details give an empty string with no
        // bullets.
        val bulletText = getItem(position).getDetails()?.joinToString(separator = "\n\u2022  ", prefix = "\u2022  ")
        val spannableDetails = SpannableString(bulletText ?: "")
        // Each bullet line is its own paragraph, so the first line keeps margin 0 and wrapped
        // lines are indented by bullet_indent.
        spannableDetails.setSpan(
            LeadingMarginSpan.Standard(0, holder.binding.root.context.resources.getDimensionPixelSize(R.dimen.bullet_indent)),
            0,
            spannableDetails.length,
            0
        )
        holder.binding.totalText.text = spannableDetails
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarWashViewHolder {
        val binding = DataBindingUtil.inflate<CarWashItemBinding>(LayoutInflater.from(parent.context), R.layout.car_wash_menu_item, parent, false)

        binding.scrollView.children.first().setOnClickListener { handleItemClick(binding) }
        binding.root.setOnClickListener { handleItemClick(binding) }

        // A 1000 px parent gives 800 px cards; an unmeasured parent gives 0.
        binding.root.layoutParams.width = (parent.measuredWidth * 0.8f).toInt()

        return CarWashViewHolder(binding)
    }

    companion object
}
