/*
 * Renders a list of roundel items (a pump number, a fuel product image, a cost amount or any
 * drawable) as image views of one fixed width and reports clicks to the caller. onBindViewHolder
 * gives each holder a click lambda that first calls the outer listener, then sets isAvailable to
 * true on the clicked item only and rebinds every row. The selected state therefore lives on the
 * items themselves. The holder also applies a float progress that shrinks and fades the view, and
 * it stores that progress on the item so a later rebind restores it.
 */
package com.bp.bpmenz.fenbenex.pumpselection.productselect

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bp.bpmenz.models.fenbenex.FuelAmount
import app.common.show
import app.databinding.BaseImageBinding
import drawables.AmountDrawable
import drawables.BackgroundDrawable
import drawables.PumpDrawable
import app.glide.loadImage
import app.ui.recycler.FloatBindingViewHolder

class RoundelAdapter(
    private val roundelWidth: Int,
    mItems: List<RoundelItem>,
    val listener: (RoundelItem, Int) -> Unit
) : RecyclerView.Adapter<RoundelAdapter.RoundelViewHolder>() {
    /**
     * Only updateItems replaces this list, while the click handler changes flags on the items
     * inside it.
     */
    var mItems: List<RoundelItem> = mItems
        private set

    /**
     * progress and isAvailable are declared in the sealed class body, so the data subclasses'
     * equals, hashCode and copy ignore them, and a copied item starts at 0f and false.
     */
    sealed class RoundelItem {
        data class PumpRoundel(val pumpNumber: String, val available: Boolean) :
            RoundelItem()

        data class FuelTypeRoundel(
            val imageUrl: String,
            val available: Boolean,
            val productName: String
        ) : RoundelItem()

        data class CostRoundel(val fuelAmount: FuelAmount) : RoundelItem()
        data class NonSpecificRoundel(val drawable: Drawable) : RoundelItem()
        var progress: Float = 0f
        var isAvailable: Boolean = false
    }

    /**
     * Swaps the list reference only, and the caller decides when the RecyclerView is told to
     * redraw.
     */
    fun updateItems(items: List<RoundelItem>) {
        this.mItems = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoundelViewHolder {
        val binding = BaseImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoundelViewHolder(binding)
    }

    override fun getItemCount() = mItems.size

    override fun onBindViewHolder(holder: RoundelViewHolder, position: Int) {

        // The position captured here is the bind-time position, so the lambda reports the index
        // the item had when it was bound.
        holder.bind(roundelWidth, mItems[position], position) { roundelItem, pos ->
            listener.invoke(roundelItem, pos)
            // Only the clicked roundel stays selected
            mItems.forEachIndexed { index, roundelItem ->
                roundelItem.isAvailable = index == pos
            }
            // A full refresh rebinds every holder, so each ivRoundel.isSelected matches the new
            // flags.
            notifyDataSetChanged()
        }
    }

    class RoundelViewHolder(private val binding: BaseImageBinding) : FloatBindingViewHolder(binding.root) {

        /**
         * Lets bindValue write progress back to the bound item, and stays null until the first
         * bind.
         */
        private var item: RoundelItem? = null

        override fun bindValue(value: Float) {
            item?.progress = value

            // Shrinks by up to 38% over the first 70% of progress
            val scale = value.coerceAtMost(0.7f)
                .div(0.7f).times(0.38f)
                .let { 1f.minus(it) }
            // Alpha falls linearly and is floored at 0.25. For example, at value 0.35 the scale is
            // 1 - 0.35/0.7*0.38 = 0.81 and the alpha is 0.65, and from 0.7 onward the scale holds
            // at 0.62 while the alpha keeps dropping toward the floor.
            val alpha = 1f - value
            with(itemView) {
                scaleX = scale
                scaleY = scale
                this.alpha = Math.max(alpha, 0.25f)
            }
        }

        fun bind(
            roundelWidth: Int,
            item: RoundelItem,
            position: Int,
            listener: (RoundelItem, Int) -> Unit
        ) = with(itemView) {
            this@RoundelViewHolder.item = item
            // Re-applies the item's stored progress so a recycled view does not keep the previous
            // item's scale and alpha.
            bindValue(item.progress)
            setOnClickListener { onRoundelClick(listener, item, position, it) }

            // The background is made visible first, and only pump and fuel-type roundels may hide
            // it again below.
            binding.ivBackground.setImageDrawable(BackgroundDrawable(context))
            binding.ivBackground.show()


            // isSelected follows isAvailable, which the click handler sets on exactly one item,
            // while each subclass's own available flag controls dimming instead.
            binding.ivRoundel.isSelected = item.isAvailable

            when (item) {
                is RoundelItem.PumpRoundel -> {
                    binding.ivRoundel.setImageDrawable(PumpDrawable(context, item.pumpNumber))
                    // An unavailable pump is drawn at 40% opacity and its background is removed
                    // from the layout.
                    binding.ivRoundel.alpha = if (!item.available) 0.4F else 1F
                    binding.ivRoundel.contentDescription = item.pumpNumber
                    binding.ivBackground.visibility = if (!item.available) View.GONE else View.VISIBLE
                }

                is RoundelItem.FuelTypeRoundel -> {
                    binding.ivRoundel.loadImage(context, item.imageUrl)
                    binding.ivRoundel.alpha = if (!item.available) 0.4F else 1F
                    binding.ivRoundel.contentDescription = item.productName
                    binding.ivBackground.visibility = if (!item.available) View.GONE else View.VISIBLE
                }
                is RoundelItem.CostRoundel -> {
                    // The amount's display value doubles as the accessibility description.
                    binding.ivRoundel.contentDescription = item.fuelAmount.preAuthOption.displayValue
                    binding.ivRoundel.setImageDrawable(
                        AmountDrawable(
                            context,
                            item.fuelAmount.preAuthOption.displayValue,
                            item.fuelAmount.preAuthOption.displaySubtext,
                            item.fuelAmount.preAuthOption.displaySubtextAbove
                        )
                    )
                }
                is RoundelItem.NonSpecificRoundel -> {
                    binding.ivRoundel.setImageDrawable(item.drawable)
                }
            }
            // The width is set only when the container already has layout params, and otherwise
            // this line does nothing.
            binding.container.layoutParams?.width = roundelWidth
        }

        private fun onRoundelClick(
            listener: (RoundelItem, Int) -> Unit,
            item: RoundelItem,
            position: Int,
            view: View
        ) {
            listener.invoke(item, position)
        }
    }
}
