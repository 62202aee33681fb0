/*
 * A horizontal picker of round items ("roundels") of four kinds: pump numbers, fuel types,
 * pre-authorised amounts, and arbitrary drawables. onCreateViewHolder inflates one image binding
 * per row, and onBindViewHolder hands the row its item plus a click lambda. Each RoundelItem
 * carries two mutable flags shared by the adapter and the holders: `selected` drives the
 * highlighted state, and `value` records the float last passed to bindValue, which scales and
 * fades the row. A click forwards to the outer listener first, then rewrites every item's
 * `selected` flag and rebinds the whole list.
 */
package com.bp.bpmenz.payincarsn.pumpselection.productselect

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bp.bpmenz.models.payincarsn.FuelAmount
import app.common.show
import app.databinding.BaseImageBinding
import drawables.AmountDrawable
import drawables.PumpNumberDrawable
import drawables.RoundelBackgroundDrawable
import app.glide.loadImage
import app.ui.recycler.FloatBindingViewHolder

class ProductSelectAdapter(
    private val roundelWidth: Int,
    var mItems: List<RoundelItem>,
    val listener: (RoundelItem, Int) -> Unit
) :
    RecyclerView.Adapter<ProductSelectAdapter.RoundelViewHolder>() {
    override fun onBindViewHolder(holder: RoundelViewHolder, position: Int) {
        holder.bind(
            roundelWidth,
            mItems[position],
            position
        ) { roundelItem: RoundelItem, pos: Int ->
            listener.invoke(roundelItem, pos)
            // Only the clicked roundel stays selected
            mItems.forEachIndexed { index: Int, roundel: RoundelItem -> roundel.selected = index == pos }
            // The selection loop changes the items in place, so every row must be rebound for
            // ivRoundel.isSelected to drop the old highlight.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoundelViewHolder {
        val binding = BaseImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoundelViewHolder(binding)
    }

    /**
     * This swaps the list reference but sends no notify call, so the caller must notify the
     * adapter for the new items to appear.
     */
    fun setItems(items: List<RoundelItem>) {
        mItems = items
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    class RoundelViewHolder(private val binding: BaseImageBinding) : FloatBindingViewHolder(binding.root) {
        private var item: RoundelItem? = null
        /**
         * The value is written back to the item so that a later bind can restore the same look.
         * For example, 0.35 gives 0.35/0.7=0.5 and a scale of 1-0.5*0.38=0.81, while 0.7 or more
         * stops at 0.62. Alpha is 1-value with a floor of 0.25, so 0.9 yields 0.25, not 0.1.
         */
        override fun bindValue(value: Float) {
            item?.value = value
            val scaleDownDifference = 0.38f
            val endScale: Float = 0.7f
            // Shrinks linearly until value reaches endScale, then stays at the smallest size
            val scale: Float =
                1.0f - (if (value < endScale) value / endScale else 1.0f) * scaleDownDifference
            val alpha: Float = 1.0f - value
            itemView.scaleX = scale
            itemView.scaleY = scale
            itemView.alpha = 0.25f.coerceAtLeast(alpha)

        }

        fun bind(
            roundelWidth: Int,
            item: RoundelItem,
            position: Int,
            listener: (RoundelItem, Int) -> Unit
        ) {
            // The item is stored before bindValue runs so that bindValue writes into this item and
            // not into one from a recycled row.
            this.item = item
            bindValue(item.value)
            // The position is captured at bind time and reaches the adapter's lambda as the index
            // to keep selected.
            itemView.setOnClickListener { listener.invoke(item, position) }

            binding.ivBackground.setImageDrawable(RoundelBackgroundDrawable(itemView.context))

            // Rows are recycled, so an earlier unavailable item may have left the background GONE,
            // and it is shown again here before the branches run.
            binding.ivBackground.show()
            binding.ivRoundel.isSelected = item.selected
            // The alpha is reset because the cost and drawable branches never set it, so a
            // recycled row would otherwise keep the 0.4 of an unavailable item.
            binding.ivRoundel.alpha = 1f
            when (item) {
                is RoundelItem.PumpRoundel -> {
                    binding.ivRoundel.setImageDrawable(
                        PumpNumberDrawable(
                            itemView.context,
                            item.pumpNumber
                        )
                    )
                    binding.ivRoundel.alpha = if (!item.available) 0.4f else 1f
                    binding.ivRoundel.contentDescription = item.pumpNumber
                    binding.ivBackground.visibility = if (!item.available) View.GONE else View.VISIBLE
                }
                is RoundelItem.FuelTypeRoundel -> {
                    binding.ivRoundel.loadImage(itemView.context, item.imageUrl)
                    binding.ivRoundel.alpha = if (!item.available) 0.4f else 1f
                    binding.ivRoundel.contentDescription = item.productName
                    binding.ivBackground.visibility = if (!item.available) View.GONE else View.VISIBLE
                }
                is RoundelItem.CostRoundel -> {
                    val fuelAmount = item.fuelAmount
                    binding.ivRoundel.contentDescription = item.fuelAmount.preAuthOption.displayValue
                    binding.ivRoundel.setImageDrawable(
                        AmountDrawable(
                            itemView.context,
                            fuelAmount.preAuthOption.displayValue,
                            fuelAmount.preAuthOption.displaySubtext,
                            fuelAmount.preAuthOption.displaySubtextAbove
                        )
                    )
                }
                is RoundelItem.NonSpecificRoundel -> {
                    binding.ivRoundel.setImageDrawable(item.drawable)
                }
            }
            // If layoutParams is null, for example before the view is attached, the width is
            // silently left unchanged.
            binding.roundelContainer.layoutParams?.width = roundelWidth

        }
    }

    /**
     * `value` and `selected` live in the body of the sealed parent, so the subclasses' data-class
     * equals, hashCode, toString and copy ignore them, and a copy starts unselected at 0.
     */
    sealed class RoundelItem {
        data class FuelTypeRoundel(
            val imageUrl: String,
            val available: Boolean,
            val productName: String
        ) :
            RoundelItem()

        data class CostRoundel(val fuelAmount: FuelAmount) : RoundelItem()

        data class NonSpecificRoundel(val drawable: Drawable) : RoundelItem()

        data class PumpRoundel(val pumpNumber: String, val available: Boolean) : RoundelItem()

        var value = 0f
        var selected = false
    }

    companion object {
    }
}
