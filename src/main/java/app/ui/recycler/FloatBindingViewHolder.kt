/*
 * Row holder that subclasses fill by binding one Float value.
 */
package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class FloatBindingViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindValue(value: Float)
}
