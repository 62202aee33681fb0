package app.ui.recycler

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    // 18 is the data binding variable id the item is bound to
    fun bind(item: Any) {
        // Binding the item then flushing at once keeps a recycled holder from briefly showing the
        // previous item.
        binding.setVariable(18, item)
        binding.executePendingBindings()
    }
}
