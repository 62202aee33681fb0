/*
 * Shows one type's transactions in a list fed by the view model's pages, and opens a receipt
 * screen for each detail action the view model sends after a tap. The type travels as a serialized
 * argument from newInstance to the view model's Koin parameters. On a fresh start the fragment
 * requests the first page itself; scrolling to the last row asks for more, and each emitted list
 * replaces the adapter's rows. Row taps go to the view model, which answers through its events
 * with the receipt to open.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.base.ErrorHandlingFragment
import app.databinding.RecyclerScreenBinding2
import app.databinding.TransactionItemBinding
import app.transactions.all.TransactionDetailAction
import app.transactions.all.TransactionsViewModel
import com.bp.bpmenz.models.transactions.TransactionIndex
import com.bp.bpmenz.models.transactions.TransactionType
import com.bp.bpmenz.app.SnSsuFlags
import com.bp.bpmenz.transactions.carwash.CarWashReceiptActivity
import com.bp.bpmenz.transactions.coffee.wbcreceipt.WbcTransactionReceiptActivity
import com.bp.bpmenz.transactions.fuel.picreceipt.FenbeNexTransactionReceiptActivity
import com.bp.bpmenz.transactions.fuel.picsnreceipt.FenbeNexSnTransactionReceiptActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One page of the transaction history: the transactions of one type (all types when the type is
 * null), loaded page by page as the list is scrolled to its end. A tapped transaction opens its
 * receipt.
 */
class TransactionsFragment : ErrorHandlingFragment() {

    companion object {
        private const val ARG_TRANSACTION_TYPE = "_ARG_TRANSACTION_TYPE"

        /**
         * The type is kept in the arguments, which survive the fragment being recreated; a null
         * type is stored as null and read back as null.
         */
        fun newInstance(transactionType: TransactionType?): TransactionsFragment = TransactionsFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_TRANSACTION_TYPE, transactionType) }
        }
    }

    /**
     * The lazy Koin lookup reads the argument on first use, so the arguments must already be set,
     * as newInstance does.
     */
    private val viewModel by viewModel<TransactionsViewModel> {
        parametersOf(arguments?.getSerializable(ARG_TRANSACTION_TYPE) as TransactionType?)
    }

    private lateinit var binding: RecyclerScreenBinding2
    /**
     * The adapter is built with the fragment, before any view exists; its lambda reaches viewModel
     * only when a row is tapped.
     */
    private val adapter = TransactionsAdapter { viewModel.onTransactionClicked(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerScreenBinding2.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
        // Reaching the last row asks for the next page, if the server reported one.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll event while the last row is visible, so
                // loadMoreIfNeeded can be called several times for one page; with 20 rows it fires
                // whenever position 19 is the last one visible.
                if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    viewModel.loadMoreIfNeeded()
                }
            }
        })

        viewModel.pages.observe(viewLifecycleOwner) { adapter.setTransactions(it) }
        viewModel.events.observe(viewLifecycleOwner) { action -> onDetailAction(action) }
        // Only a fresh start requests the first page here; a recreated fragment shows what pages
        // emits to its new observer.
        if (savedInstanceState == null) {
            viewModel.loadMore()
        }
        return binding.root
    }

    private fun onDetailAction(action: TransactionDetailAction) {
        // An action that arrives once the fragment has no context is dropped.
        val context = context ?: return
        when (action) {
            is TransactionDetailAction.OpenPICDetailView -> {
                // Each opening branch hides the loader before starting its receipt;
                // KeepLoaderAction leaves the loader showing and opens nothing.
                hideLoading()
                // A user on the single-network backend has SN fuel transactions (v3 receipts).
                startActivity(
                    if (SnSsuFlags.instance.isBeSnFlagSet) {
                        FenbeNexSnTransactionReceiptActivity.createIntent(context, action.user, action.transaction.id.toInt(), true)
                    } else {
                        FenbeNexTransactionReceiptActivity.createIntent(context, action.user, action.transaction.id.toInt(), true)
                    }
                )
            }
            is TransactionDetailAction.OpenWBCDetailView -> {
                hideLoading()
                startActivity(WbcTransactionReceiptActivity.createIntent(context, action.transaction))
            }
            is TransactionDetailAction.OpenCarWashDetailView -> {
                hideLoading()
                startActivity(CarWashReceiptActivity.newIntent(context, action.transaction.id))
            }
            is TransactionDetailAction.KeepLoaderAction -> Unit
        }
    }

    /**
     * Holds the whole list it was last given and rebinds every row on each change.
     */
    private class TransactionsAdapter(
        private val onClick: (TransactionIndex?) -> Unit
    ) : RecyclerView.Adapter<TransactionsAdapter.RowHolder>() {

        private var transactions: List<TransactionIndex> = emptyList()

        class RowHolder(val binding: TransactionItemBinding) : RecyclerView.ViewHolder(binding.root)

        fun setTransactions(transactions: List<TransactionIndex>) {
            this.transactions = transactions
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.transaction_item, parent, false)
            // The binding is built directly on the inflated view, with a null binding component.
            return RowHolder(TransactionItemBinding(null, view))
        }

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            holder.binding.setTransaction(transactions[position])
            holder.binding.executePendingBindings()
            // The listener reads the transaction from the binding at click time, so a recycled row
            // reports the transaction it is bound to now.
            holder.binding.root.setOnClickListener { onClick(holder.binding.transaction) }
        }

        override fun getItemCount(): Int = transactions.size
    }
}
