/*
 * Shows a beverage's available variants as logo rows, drawing the selected one with its active
 * image. A click writes the tapped variant into the shared ViewModel's selectedVariant and then
 * passes the whole ViewModel to the listener. The adapter does not rebind itself afterwards, so
 * any refresh of the highlight is left to the listener. Item ids come from each variant's id, not
 * from its position.
 */
package com.alnolio.menu.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LogoHeaderBinding
import com.bp.bpmenz.models.alnolio.ordering.BeverageVariant
import images.load
import itemids.stableIdOf

class VariantAdapter(
    private val viewModel: VariantAdapter.ViewModel,
    private val listener: (VariantAdapter.ViewModel) -> Unit
) : RecyclerView.Adapter<VariantAdapter.VariantViewHolder>() {

    init {
        // Stable ids are enabled in init so that they are set before RecyclerView registers any
        // observer, which setHasStableIds does not allow.
        setHasStableIds(true)
    }

    /**
     * The list order sets the row order; a null selectedVariant leaves every row on its normal
     * image.
     */
    data class ViewModel(
        val availableVariants: ArrayList<BeverageVariant>,
        var selectedVariant: BeverageVariant?)

    class VariantViewHolder(
        private val binding: LogoHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: ViewModel, position: Int, listener: (ViewModel) -> Unit) {
            fun onVariantClick(viewModel: ViewModel, position: Int, listener: (ViewModel) -> Unit, view: View) {
                // The shared ViewModel is changed before the listener runs, so the listener
                // already sees the new selection.
                viewModel.selectedVariant = viewModel.availableVariants[position]
                listener(viewModel)
            }

            itemView.setOnClickListener { onVariantClick(viewModel, position, listener, it) }
            val variant = viewModel.availableVariants[position]
            // Only the variant equal to selectedVariant uses activeImageUrl, and every other row
            // uses imageUrl.
            val imageUrl = if (viewModel.selectedVariant == variant) variant.activeImageUrl else variant.imageUrl
            binding.logo.load(itemView.context, imageUrl)
            binding.subtitleText.text = variant.name
            if (variant.allergen != null) {
                binding.titleText.text = variant.allergen
                binding.titleText.visibility = View.VISIBLE
            } else {
                // GONE collapses the allergen line, so rows without one take less height.
                binding.titleText.visibility = View.GONE
            }
        }
    }

    /**
     * The id is computed from the variant's id, so it stays with the variant if the list is
     * reordered.
     */
    override fun getItemId(position: Int) = stableIdOf(viewModel.availableVariants[position].id)

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) = holder.bind(viewModel, position, listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VariantViewHolder(LogoHeaderBinding.inflate(
        LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = viewModel.availableVariants.size
}
