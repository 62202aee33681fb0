/*
 * ListAdapter base whose holders bind a Float; callers supply the diff callback.
 */
package app.ui.recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class AbstractDiffListAdapter<T, VH: FloatBindingViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(
diffCallback
) {}
