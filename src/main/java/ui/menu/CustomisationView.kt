package ui.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoffeeCustomisationCategorySectionViewBinding
import app.res.AppResourceIds.ColorIds
import app.res.AppResourceIds.DimenIds
import app.res.AppResourceIds.StringIds2
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.alnolio.menu.item.CustomisationCategoryAdapter
import com.alnolio.menu.item.CustomisationCategoryAdapter.ViewModel as CategoryViewModel
import tooltip.Tooltip

class CustomisationView(context: Context) : FrameLayout(context) {
    private var viewModel = CategoryViewModel(listOf(), listOf())
    private var adapter: CustomisationCategoryAdapter? = null

    val binding: CoffeeCustomisationCategorySectionViewBinding = CoffeeCustomisationCategorySectionViewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    private var tooltip: Tooltip? = null

    /**
     * Only the categories whose selection was added or removed get refreshed.
     */
    fun bind(adapterViewModel: CategoryViewModel, itemClickListener: (BeverageCustomisationCategory) -> Unit) {
        // Only the categories whose selection was added or removed get refreshed
        val addedCustomisations = adapterViewModel.selectedCustomisations.filter { !viewModel.selectedCustomisations.contains(it) }
        val removedCustomisations = viewModel.selectedCustomisations.filter { !adapterViewModel.selectedCustomisations.contains(it) }
        // Added entries are looked up in the new category list and removed ones in the old list,
        // because a removed category may no longer be present in the new list.
        val diff = addedCustomisations.map{ adapterViewModel.categories.indexOf(it.category) } + removedCustomisations.map{ viewModel.categories.indexOf(it.category) }
        val updateCategories = diff.filterNotNull()

        // This copies the new state into the same viewModel object the adapter already holds,
        // which is why it has to come after the diff is computed and before the notify calls.
        viewModel.categories = adapterViewModel.categories
        viewModel.selectedCustomisations = adapterViewModel.selectedCustomisations

        // The adapter and layout manager are created on the first bind only; every later bind
        // notifies just the changed rows.
        if (adapter == null) {
            adapter = CustomisationCategoryAdapter(viewModel, itemClickListener)
            binding.list.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            binding.list.adapter = adapter
        } else {
            updateCategories.forEach {
                adapter!!.notifyItemChanged(it)
            }
        }
    }

    fun showTooltip(): Boolean {

        // With no items there is no first view to anchor to, so the tooltip is skipped but true is
        // still returned.
        if ((binding.list.layoutManager?.itemCount ?: 0) > 0) {
            return try {
                val tipContainer = TextView(context).apply {
                    setTextColor(ContextCompat.getColor(context, ColorIds.tooltipText))
                    setBackgroundColor(ContextCompat.getColor(context, ColorIds.tooltipBackground))
                    gravity = Gravity.CENTER_HORIZONTAL
                    textSize = 18f
                }
                tooltip =
                        Tooltip.TooltipBuilder(context).anchor(binding.list.layoutManager?.findViewByPosition(0))
                                .showArrow(true)
                                .padding(DimenIds.tooltipPadding)
                                .backgroundColor(ContextCompat.getColor(context, ColorIds.tooltipBackground))
                                .text(StringIds2.tooltipMessage)
                                .contentView(tipContainer)
                                .dismissOnTouch(true)
                                .cancelable(true)
                                .focusable(true)
                                .width(48)
                                .build()
                tooltip?.show()
                // The flag is set only after show() returns without throwing; any failure returns
                // false and leaves the flag untouched.
                AppDependencies.instance.localStore.setTooltipShown(true)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else return true
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setTitle(titleId: Int) {
        binding.titleText.text = resources.getString(titleId)
    }
}
