/*
 * Shows an order summary as a RecyclerView list, one inflated ContentFrameBinding row per
 * PresentationModel. Each row gets an image, name, price, optional note and customisation text,
 * and a tap on the row's container hands the model to the supplied callback. When
 * showSwipeOnboarding is set, binding position 0 also plays a short sideways slide of the
 * container that reveals the left and then the right background, hinting that rows can be swiped.
 */
package com.bp.bpmenz.alnolio.ordersummary

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setClickListener
import app.databinding.ContentFrameBinding
import images.ImageLoader
import app.res.DrawableIds

class OrderSummaryAdapter(
    private val items: List<PresentationModel>,
    private val showSwipeOnboarding: Boolean,
    private val itemClickListener: (PresentationModel) -> Unit
) : RecyclerView.Adapter<OrderSummaryAdapter.ViewHolder>() {

    // region adapter
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        with(LayoutInflater.from(parent.context)) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return ViewHolder(ContentFrameBinding.inflate(this, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener)
        // The hint runs on every bind of position 0, so rebinding that row replays it.
        if (position == 0 && showSwipeOnboarding) {
            holder.startOnboardingAnimation()
        }
    }
    // endregion adapter

    // region view holder
    class ViewHolder(private val binding: ContentFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on each bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var presentationModel: PresentationModel

        fun bind(
            item: PresentationModel,
            itemClickListener: (PresentationModel) -> Unit
        ) = with(binding) {
            presentationModel = item
            val context = itemView.context
            ImageLoader.loadImage(imageA, context, item.imageUrl, DrawableIds.placeholderBeverage)

            textE.text = item.name
            // cost is in cents, so 450 becomes "$4.50".
            textB.text = String.format("$%.2f", item.cost.toFloat() / 100)
            // A null note hides the line; because rows are recycled, it must also be made visible
            // again when a note is present.
            if (item.note == null) {
                textF.visibility = View.GONE
            } else {
                textF.text = ("- " + item.note)
                textF.visibility = View.VISIBLE
            }
            textA.text = item.customisationString
            // The listener is replaced on every bind, so it always reports the item currently
            // bound.
            container.setClickListener {
                itemClickListener(item)
            }
        }

        fun startOnboardingAnimation() {
            // Keyframes 0 → 150 → -150 → 0 over 2500 ms slide right, then left, then back to rest.
            ValueAnimator.ofFloat(0f, 150f, -150f, 0f).apply {
                duration = 2500
                addUpdateListener {
                    applySwipeOffset(it.animatedValue as Float)
                }
                start()
            }
        }

        fun applySwipeOffset(dx: Float) {
            itemView.x = 0f
            binding.container.x = dx
            // Setting x changes translationX, whose sign picks the shown background; at exactly 0
            // both alphas keep their previous values.
            if (binding.container.translationX > 0.0) {
                binding.backgroundLeft.alpha = 1f
                binding.backgroundRight.alpha = 0f
            } else if (binding.container.translationX < 0.0) {
                binding.backgroundLeft.alpha = 0f
                binding.backgroundRight.alpha = 1f
            }
        }
    }
    // endregion view holder

}
