/*
 * Custom FrameLayout that inflates an order-detail layout into itself and takes its view model
 * through the "viewModel" binding attribute. After binding, a tap on the root layout toggles the
 * view model and rebinds it so the layout shows the new state.
 */
package com.bp.bpmenz.transactions.coffee.wbcreceipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import app.databinding.OrderDetailBinding
import transactions.receipt.TransactionDetailsViewModel

class TransactionDetailsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: OrderDetailBinding = OrderDetailBinding.inflate(this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    private fun bindViewModel(viewModel: TransactionDetailsViewModel) {
        binding.viewModel = viewModel
        binding.rootLayout.setOnClickListener {
            binding.apply {
                viewModel.toggleShow()
                // Assigning the same instance again makes the binding evaluate its expressions
                // again after the toggle.
                this.viewModel = viewModel
            }
        }
    }

    companion object {
        @BindingAdapter("viewModel")
        @JvmStatic
        fun bind(view: TransactionDetailsView, viewModel: TransactionDetailsViewModel?) {
            // Nothing is bound when the attribute value is null.
            viewModel?.let { view.bindViewModel(it) }
        }
    }
}
