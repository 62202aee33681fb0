/*
 * Binds each coffee order line to a data-bound row in a RecyclerView. onCreateViewHolder inflates
 * coffee_receipt_row_item_view through DataBindingUtil into the generated PelneRoLineBinding.
 * onBindViewHolder only sets that binding's orderLine variable, leaving the layout's expressions
 * to render the fields.
 */
package transactions.receipt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.PelneRoLineBinding
import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction

class OrderLinesAdapter(
    private val orderLinesData: List<PelneRoTransaction.OrderLine>
) :
    RecyclerView.Adapter<OrderLinesAdapter.OrderLineViewHolder>() {

    inner class OrderLineViewHolder(val binding: PelneRoLineBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: OrderLineViewHolder, position: Int) {

        holder.binding.orderLine = orderLinesData[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderLineViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself, while parent is still
        // passed so the row's layout params resolve against it.
        val binding = DataBindingUtil.inflate<PelneRoLineBinding>(
            inflater,
            R.layout.coffee_receipt_row_item_view,
            parent,
            false
        )
        return OrderLineViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return orderLinesData.size
    }

}
