/*
 * Shows a list of discounts in a RecyclerView, one label and amount text pair per row.
 * onCreateViewHolder inflates each row and sets its right padding once from the dimension
 * resource. onBindViewHolder then passes the item, a last-row flag and the shared formatter to the
 * holder. Every row except the last gets a divider background.
 */
package app.ordering.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextPairBinding
import app.format.AmountFormat
import app.res.AppResourceIds.DrawableIds
import com.bp.bpmenz.models.alnolio.ordering.Discount

class DiscountAdapter(
    private val items: List<Discount>,
    private val formatter: AmountFormat,
    @DimenRes private val rightPadding: Int
) : RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TextPairBinding.inflate(inflater, parent, false)
        binding.root.configureRightPadding(rightPadding)
        return DiscountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        // The last-row flag is position == itemCount - 1; with three items, only position 2 gets
        // true.
        holder.bind(items[position], position == itemCount - 1, formatter)
    }

    override fun getItemCount(): Int = items.size

    class DiscountViewHolder(private val binding: TextPairBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Discount, isLastRow: Boolean, formatter: AmountFormat) {
            // The background is set on every bind, null included, so a recycled holder swaps its
            // divider correctly when it moves to or from the last row.
            binding.rootLayout.background =
                if (!isLastRow)
                    ResourcesCompat.getDrawable(
                        itemView.resources, DrawableIds.rowDividerBackground, null
                    )
                else null
            binding.titleText.text = item.label
            // Cents are converted to Float before formatting; any scaling to currency units
            // happens inside AmountFormat.
            binding.subtitleText.text = formatter.format(item.valueCents.toFloat())
        }
    }

    private fun View.configureRightPadding(@DimenRes rightPadding: Int) {
        val right = context.resources.getDimensionPixelSize(rightPadding)
        // Only the right edge changes; the inflated left, top and bottom padding are kept.
        setPadding(paddingLeft, paddingTop, right, paddingBottom)
    }
}
