/*
 * Custom FrameLayout that inflates the receipt layout into itself and is driven by data binding
 * through the "viewModel" attribute. Once given a view model, it binds it, makes taps on the
 * layout toggle the view model's shown state, and fills the list with an adapter over the view
 * model's order lines.
 */
package com.bp.bpmenz.transactions.coffee.wbcreceipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.RecyclerScreenBinding
import app.res.R
import transactions.receipt.OrderLinesAdapter
import transactions.receipt.CoffeeReceiptViewModel as ReceiptViewModel

class CoffeeReceiptView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: RecyclerScreenBinding =
        DataBindingUtil.inflate(this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.view_receipt_coffee, this, true)

    init {
        // The list consumes every touch event itself
        binding.list.setOnTouchListener { _, _ -> true }
    }

    private fun setViewState(viewModel: ReceiptViewModel) {
        binding.setViewModel(viewModel)
        binding.layout.setOnClickListener {
            binding.apply {
                viewModel.toggleShow()
                // Setting the same view model again marks the binding dirty, so expressions that
                // depend on the toggled state are evaluated again.
                setViewModel(viewModel)
            }
        }

        binding.viewModel?.let {
            // Each call creates a new adapter and replaces any earlier one.
            binding.list.adapter = OrderLinesAdapter(it.orderLines)
        }
    }

    companion object {
        @BindingAdapter("viewModel")
        @JvmStatic
        fun bind(view: CoffeeReceiptView, viewModel: ReceiptViewModel?) {
            // A null view model leaves the view as it was.
            viewModel?.let { view.setViewState(it) }
        }
    }
}
