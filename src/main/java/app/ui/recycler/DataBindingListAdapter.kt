/*
 * Generic ListAdapter that inflates one data binding layout per row and lets the caller fill each
 * binding through onBind. Row taps are reported with that row's binding. List differences are
 * computed through AsyncDifferConfig.
 */
package app.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class DataBindingListAdapter<T : Any, B : ViewDataBinding>(
    private val layoutRes: Int,
    private val onBind: (T, B) -> Unit,
    private val onItemClick: (B) -> Unit,
    diffCallback: DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
        /**
         * By default, items count as the same when their hash codes match, and a null item counts
         * as hash 0.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = (oldItem?.hashCode() ?: 0) == (newItem?.hashCode() ?: 0)
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
) : ListAdapter<T, BoundViewHolder<B>>(AsyncDifferConfig.Builder(diffCallback).build()) {

    override fun onBindViewHolder(holder: BoundViewHolder<B>, position: Int) {
        onBind(getItem(position), holder.binding)
        // Applies pending bindings now, so the row shows the new values before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoundViewHolder<B> {
        val binding = DataBindingUtil.inflate<B>(
            LayoutInflater.from(parent.context),
            layoutRes, parent, false
        )

        // Set once per inflated binding; the callback receives the binding, not a position.
        binding.root.setOnClickListener {
            onItemClick.invoke(binding)
        }

        return BoundViewHolder(binding)
    }
}
