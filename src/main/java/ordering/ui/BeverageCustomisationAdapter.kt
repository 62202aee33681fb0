/*
 * Shows beverage customisations as image-and-text rows and keeps one selection in a ViewModel that
 * the adapter and every view holder share and change. A click updates selectedCustomisation in
 * place and passes the new value, which may be null, to the listener. The adapter issues no change
 * notifications, so a row shows its new image only when it is bound again.
 */
package ordering.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.LogoHeaderBinding
import app.res.AppResourceIds

import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation

import images.load

class BeverageCustomisationAdapter(
    private val viewModel: ViewModel,
    private val listener: (BeverageCustomisation?) -> Unit,
) :
    RecyclerView.Adapter<BeverageCustomisationAdapter.VariantViewHolder>() {

    /**
     * Holders mutate selectedCustomisation directly, so every row sees a change made by any click.
     */
    data class ViewModel(val customisationsAreDeselectable: Boolean, val availableCustomisations: List<BeverageCustomisation>, var selectedCustomisation: BeverageCustomisation?)

    class VariantViewHolder(private val binding: LogoHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: ViewModel, position: Int, listener: (BeverageCustomisation?) -> Unit) {
            // The click handler reads the position captured at bind time.
            itemView.setOnClickListener {
                // Example: if the row is already selected and deselectable is true, the selection
                // becomes null. If deselectable is false, clicking again keeps the same selection.
                if (viewModel.selectedCustomisation != viewModel.availableCustomisations[position] || !viewModel.customisationsAreDeselectable) {
                    viewModel.selectedCustomisation = viewModel.availableCustomisations[position]
                } else {
                    viewModel.selectedCustomisation = null
                }
                listener(viewModel.selectedCustomisation)
            }
            val menuItem = viewModel.availableCustomisations[position]

            // The selected row uses activeImageUrl, found by equals comparison.
            val url = if (viewModel.selectedCustomisation == menuItem) {
                menuItem.activeImageUrl
            } else {
                menuItem.imageUrl
            }
            binding.logo.load(itemView.context, url, AppResourceIds.DrawableIds.placeholder)
            binding.subtitleText.text = menuItem.name
            // Setting the visibility in both branches resets recycled holders that showed an
            // allergen before.
            if (menuItem.allergen != null) {
                binding.titleText.text = menuItem.allergen
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        holder.bind(viewModel, position, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LogoHeaderBinding.inflate(inflater, parent, false)
        return VariantViewHolder(binding)
    }

    override fun getItemCount(): Int = viewModel.availableCustomisations.size
}
