package ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding
import com.alnolio.menu.item.VariantAdapter
import com.alnolio.menu.item.VariantAdapter.ViewModel as VariantViewModel

class VariantView(context: Context) : FrameLayout(context) {
    /**
     * The list instance is kept and refilled on every bind, so the adapter keeps seeing the same
     * viewModel.
     */
    private val viewModel = VariantViewModel(arrayListOf(), null)
    private var adapter: VariantAdapter? = null

    val binding: RecyclerListBinding = RecyclerListBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    fun bind(adapterViewModel: VariantViewModel, itemClickListener: (VariantViewModel) -> Unit) {
        viewModel.availableVariants.clear()
        viewModel.availableVariants.addAll(adapterViewModel.availableVariants)
        viewModel.selectedVariant = adapterViewModel.selectedVariant

        if (adapter == null) {
            adapter = VariantAdapter(viewModel, itemClickListener)
            binding.list.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            binding.list.adapter = adapter
        } else {
            // Every bind redraws the whole grid, not just the changed items.
            adapter!!.notifyDataSetChanged()
        }
    }

    fun getMediumVariantItem(): View? {
        // This is -1 when no variant is named exactly "Medium".
        val mediumIndex: Int = viewModel.availableVariants.indexOfFirst { it.name == "Medium" }
        // Returns null when the list is empty or the row at that position is not laid out.
        return if ((binding.list.layoutManager?.itemCount ?: 0) > 0) {
            binding.list.layoutManager?.findViewByPosition(mediumIndex)
        } else null
    }

    fun setSeparatorVisibility(isVisible: kotlin.Boolean) {
        binding.divider.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTitle(title: String) {
        binding.emptyText.text = title
    }

    fun setTitle(titleId: Int) {
        binding.emptyText.text = resources.getString(titleId)
    }
}
