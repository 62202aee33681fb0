/*
 * Shows a fixed list of recent orders in a RecyclerView, each row a RecentOrderItemView built in
 * code rather than inflated from a layout. onBindViewHolder passes the order at that position and
 * both callbacks to the holder. The holder hands the delete callback to the view and makes a tap
 * on the whole row report that order to the select callback.
 */
package menu.recentorders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.menu.RecentOrderItemView
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo

class RecentOrdersAdapter(
    private val recentOrders: List<RecentPelneRo>,
    private val listener: (RecentPelneRo) -> Unit,
    private val deleteListener: (RecentPelneRo) -> Unit
) : RecyclerView.Adapter<RecentOrdersAdapter.RecentOrderViewHolder>() {

    class RecentOrderViewHolder(view: RecentOrderItemView) :
        RecyclerView.ViewHolder(view) {

        fun bind(
            currentRecentOrder: RecentPelneRo,
            listener: ((RecentPelneRo) -> Unit),
            deleteListener: ((RecentPelneRo) -> Unit)
        ) {
            (itemView as RecentOrderItemView).bind(currentRecentOrder, deleteListener)
            // The click listener is replaced on every bind, so a recycled row always reports the
            // order it currently shows.
            itemView.setOnClickListener {
                listener(currentRecentOrder)
            }
        }
    }

    override fun getItemCount(): Int {
        return recentOrders.size
    }

    override fun onBindViewHolder(holder: RecentOrderViewHolder, position: Int) {
        holder.bind(recentOrders[position], listener, deleteListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentOrderViewHolder {
        val customView = RecentOrderItemView(parent.context)
        return RecentOrderViewHolder(customView)
    }
}
