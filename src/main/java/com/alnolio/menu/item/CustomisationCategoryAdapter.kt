/*
 * A RecyclerView adapter that draws one row per customisation category, showing the category name,
 * an icon and a summary of any selection made for that category, and passes row taps to a
 * callback. The adapter reads the shared ViewModel on every bind, and its item count is the number
 * of categories. Each bind finds the selection whose category equals the row's category and picks
 * a layout by that selection's subtype. Rows are recycled, so every bind first resets the texts
 * and visibility before it applies the selection-specific state.
 */
package com.alnolio.menu.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.common.hide
import app.common.show
import app.databinding.DetailsBinding
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.SelectedCountCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedFreeTextCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedRadioCountCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedRadioCustomisation
import com.bp.bpmenz.models.alnolio.ordering.SelectedToggleCustomisation
import images.load

class CustomisationCategoryAdapter(
    private val viewModel: CustomisationCategoryAdapter.ViewModel,
    private val listener: (BeverageCustomisationCategory) -> Unit)
    : RecyclerView.Adapter<CustomisationCategoryAdapter.CategoryViewHolder>() {

    /**
     * Both lists can be reassigned in place, and the adapter keeps this same instance, so new
     * lists affect only rows that are bound afterwards.
     */
    data class ViewModel(
        var categories: List<BeverageCustomisationCategory>,
        var selectedCustomisations: List<SelectedCustomisation>)

    class CategoryViewHolder(
        private val binding: DetailsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: ViewModel, position: Int, listener: (BeverageCustomisationCategory) -> Unit) {

            fun onCategoryClick(item: BeverageCustomisationCategory, it: View) {
                listener(item)
            }

            // INVISIBLE rather than GONE keeps the detail view's space, so row heights stay the
            // same whether or not an allergen is shown.
            fun showAllergen(allergenValue: String?, allergyTv: TextView) {
                if (allergenValue == null) {
                    allergyTv.visibility = View.INVISIBLE
                } else {
                    allergyTv.text = allergenValue
                    allergyTv.visibility = View.VISIBLE
                }
            }

            val category = viewModel.categories[position]
            // Only the first matching selection is used, and null means nothing is selected for
            // this category.
            val customisation = viewModel.selectedCustomisations.firstOrNull { it.category == category }
            // These resets undo state left by an earlier binding of this reused holder, such as a
            // hidden row or a stale subtitle or count.
            itemView.show()
            binding.titleText.hide()
            binding.subtitleText.text = ""
            showAllergen(null, binding.detailText)
            binding.valueText.text = category.name
            if (category.type == "toggle") {
                // Toggle categories show their first option's allergen even before anything is
                // selected, and an empty option list leaves the text invisible.
                showAllergen(category.customisations.firstOrNull()?.allergen, binding.detailText)
            }
            // Categories with a default: count and toggle selections keep the category image,
            // while a radio choice swaps in the chosen option's image, name and allergen.
            if (category.defaultCustomisationId != null) {
                if (customisation == null || customisation is SelectedCountCustomisation || customisation is SelectedToggleCustomisation) {
                    binding.iconImage.load(itemView.context, category.imageUrl, R.drawable.customisation_placeholder)
                } else if (customisation is SelectedRadioCustomisation) {
                    binding.iconImage.load(itemView.context, customisation.value.imageUrl, R.drawable.customisation_placeholder)
                    binding.subtitleText.text = customisation.value.name
                    showAllergen(customisation.value.allergen, binding.detailText)
                } else if (customisation is SelectedRadioCountCustomisation) {
                    // radio-count selections leave the category row unchanged here
                } else if (customisation is SelectedFreeTextCustomisation) {
                    // A free-text selection hides the whole row, and show() at the top of the next
                    // bind makes it visible again.
                    itemView.hide()
                }
            } else if (customisation is SelectedCountCustomisation) {
                // Takes the image from the selection's own category, and first() throws if that
                // category has no customisations.
                val imageUrl = customisation.category.customisations.first().imageUrl
                binding.iconImage.load(itemView.context, imageUrl, R.drawable.customisation_placeholder)
                // toInt() drops any fractional part, so a value of 3.0 is shown as 3.
                binding.titleText.text = customisation.value.toInt().toString()
                binding.titleText.show()

            } else if (customisation is SelectedToggleCustomisation) {
                val imageUrl = customisation.category.customisations.first().imageUrl
                binding.iconImage.load(itemView.context, imageUrl, R.drawable.customisation_placeholder)
            } else if (customisation is SelectedRadioCustomisation) {
                binding.iconImage.load(itemView.context, customisation.value.imageUrl, R.drawable.customisation_placeholder)
                binding.subtitleText.text = customisation.value.name
                showAllergen(customisation.value.allergen, binding.detailText)
            } else if (customisation is SelectedRadioCountCustomisation) {
                // The pair holds the chosen option first and its count second.
                binding.iconImage.load(itemView.context, customisation.value.first.imageUrl, R.drawable.customisation_placeholder)
                binding.subtitleText.text = customisation.value.first.name
                binding.titleText.text = customisation.value.second.toInt().toString()
                binding.titleText.show()
            } else if (customisation is SelectedFreeTextCustomisation) {
                itemView.hide()
            } else if (customisation == null) {
                binding.iconImage.load(itemView.context, category.imageUrl, R.drawable.customisation_placeholder)
            }

            // The callback always gets the row's category, whatever is selected, and each bind
            // replaces the previous listener.
            itemView.setOnClickListener { onCategoryClick(category, it) }
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) = holder.bind(viewModel, position, listener)

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(DetailsBinding.inflate(
        LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = viewModel.categories.size
}
