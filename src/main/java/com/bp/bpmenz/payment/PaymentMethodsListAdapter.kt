/*
 * Displays a list of PaymentMethod rows as a ListView adapter. Each row is a SwipeItemBinding
 * wrapped in a PaymentMethodViewHolder that is kept in the view's tag. getView binds the name,
 * icon and card status, then sets click, delete and swipe behaviour according to editable. When
 * not editable, one row shows the imageLeft selection mark. selectedPosition holds that row's
 * index: a row click calls updateSelection and then forwards the method to paymentClickListener.
 */
package com.bp.bpmenz.payment

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodInterface
import app.databinding.SwipeItemBinding
import res.R

class PaymentMethodsListAdapter(
    context: Context,
    private val paymentMethods: List<PaymentMethod>,
    private val editable: Boolean,
    private val listView: ListView?,
    private val paymentClickListener: PaymentClickListener,
    private val paymentDeleteClickListener: PaymentDeleteClickListener?
) : ArrayAdapter<PaymentMethod>(context, 0, paymentMethods), ListAdapter {

    /**
     * Index into paymentMethods of the row whose selection mark is shown when not editable; it
     * starts at 0, so the first row is marked until updateSelection runs.
     */
    private var selectedPosition = 0

    /**
     * Passes a null listView, so updateSelection cannot reach rows on screen and only records the
     * new position for the next getView.
     */
    constructor(
        context: Context,
        paymentMethods: List<PaymentMethod>,
        editable: Boolean,
        paymentClickListener: PaymentClickListener,
        deleteClickListener: PaymentDeleteClickListener?
    ) : this(context, paymentMethods, editable, null, paymentClickListener, deleteClickListener)

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun getItem(position: Int): PaymentMethod {
        return paymentMethods[position]
    }

    override fun getCount(): Int {
        return paymentMethods.size
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val paymentMethod = paymentMethods[position]

        var itemView: View
        val holder: PaymentMethodViewHolder

        // A fresh row gets a new holder stored in its tag; a recycled row must carry a
        // PaymentMethodViewHolder tag, which holds because getViewTypeCount is 1 and every row
        // comes from this branch.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = SwipeItemBinding.inflate(inflater)
            itemView = binding.root
            holder = PaymentMethodViewHolder(binding)
            itemView.tag = holder
        } else {
            itemView = convertView
            holder = convertView.tag as PaymentMethodViewHolder
        }

        holder.bind(paymentMethod, context)
        // The click listener is reattached on every bind with this row's position and method, so a
        // recycled view reports the item it currently shows.
        if (editable || paymentMethod.isProvisioned()) {
            holder.binding.layoutStart.setOnClickListener(PositionClickListener(paymentMethod, position))
        } else {
            holder.binding.layoutStart.setOnClickListener(null)
        }
        // The holder's delete lambda reads the holder's paymentMethod at click time, so it follows
        // whatever method bind last stored.
        paymentDeleteClickListener?.let { holder.setDeleteListener(it) }
        holder.setSwipeable(editable)

        if (editable) {
            holder.binding.imageLeft.visibility = View.GONE
        } else {
            // This block must run after holder.bind, because bind decides the subtitle visibility
            // that the unselected case reads.
            holder.binding.imageLeft.setImageResource(R.drawable.icSelected)
            if (position == selectedPosition) {
                holder.binding.imageLeft.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's space in the layout and GONE removes it; rows showing
                // a status subtitle drop the space.
                holder.binding.imageLeft.visibility =
                    if (holder.binding.subtitleView.visibility == View.VISIBLE) View.GONE else View.INVISIBLE
            }
        }

        return itemView
    }

    /**
     * Maps an adapter position to a row view. For example, with firstVisiblePosition 5 and
     * childCount 4 the visible range is 5..8, and position 7 returns child 2. A position outside
     * that range gets a newly inflated row from getView(pos, null, ...), which is not one of the
     * list's children. With no listView the result is null.
     */
    private fun getViewAtPosition(pos: Int): View? {
        return listView?.let {
            val firstVisPos = it.firstVisiblePosition
            val lastVisPos = firstVisPos + it.childCount - 1
            if (pos in firstVisPos..lastVisPos) {
                it.getChildAt(pos - firstVisPos)
            } else {
                it.adapter.getView(pos, null, it)
            }
        }
    }

    /**
     * Both lookups run before selectedPosition changes, so the old row is found by the previous
     * index. If selected equals the current index, both lookups return the same view, and it ends
     * VISIBLE because the new row is set last.
     */
    fun updateSelection(selected: Int) {
        val v = getViewAtPosition(selectedPosition)
        val newV = getViewAtPosition(selected)

        v?.getTag()?.let {
            (it as PaymentMethodViewHolder).binding.imageLeft.visibility = View.INVISIBLE
        }

        newV?.getTag()?.let {
            (it as PaymentMethodViewHolder).binding.imageLeft.visibility = View.VISIBLE
        }

        selectedPosition = selected
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return paymentMethods.isEmpty()
    }

    override fun isEnabled(position: Int): Boolean {
        return true
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        super.registerDataSetObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        super.unregisterDataSetObserver(observer)
    }

    // Nested classes
    inner class PositionClickListener(
        private val paymentMethod: PaymentMethod,
        private val position: Int
    ) : View.OnClickListener {
        /**
         * Marks this row as selected, then reports the method and position captured when the row
         * was bound.
         */
        override fun onClick(innerView: View) {
            updateSelection(position)
            paymentClickListener.onPaymentClicked(paymentMethod)
        }
    }

    fun interface PaymentClickListener {
        fun onPaymentClicked(paymentMethod: PaymentMethod?)
    }

    fun interface PaymentDeleteClickListener {
        fun onPaymentDeleteClicked(paymentMethod: PaymentMethod?)
    }

    class PaymentMethodViewHolder(val binding: SwipeItemBinding) {
        private var paymentMethod: PaymentMethod? = null
        /**
         * Read once from the freshly inflated title, before any error colour is applied, so each
         * bind can restore the title colour on a recycled row.
         */
        private val defaultTitleColors = binding.titleView.textColors

        fun setDeleteListener(listener: PaymentDeleteClickListener) {
            binding.layoutEnd.setOnClickListener { listener.onPaymentDeleteClicked(paymentMethod) }
        }

        /**
         * A null method leaves the row's previous contents and stored paymentMethod unchanged.
         */
        fun bind(paymentMethod: PaymentMethod?, context: Context) {
            if (paymentMethod == null) {
                return
            }
            setName(paymentMethod.name.orEmpty())
            setIcon(paymentMethod.cardLabelResId)
            bindCardStatus(paymentMethod, context)
        }

        private fun setIcon(iconId: Int) {
            binding.imageRight.setImageResource(iconId)
        }

        private fun setName(name: String) {
            binding.titleView.text = name
        }

        fun setSwipeable(swipeable: Boolean) {
            binding.swipeLayout.setSwipeEnabled(swipeable)
        }

        /**
         * Stores the method for the delete listener and resets the title colour first. Only
         * ZENTADOR cards can show a status: "awaiting_approval" and "not_approved" show their text
         * in error colour, and any other status hides the subtitle.
         */
        private fun bindCardStatus(paymentMethod: PaymentMethod, context: Context) {
            this.paymentMethod = paymentMethod
            binding.titleView.setTextColor(defaultTitleColors)
            if (paymentMethod.cardType != PaymentMethodInterface.CardType.ZENTADOR) {
                binding.subtitleView.visibility = View.GONE
                return
            }
            when (paymentMethod.status) {
                "awaiting_approval" -> {
                    binding.subtitleView.text = context.getText(R.string.cardAwaitingApproval)
                    applyErrorStyle(context)
                }
                "not_approved" -> {
                    binding.subtitleView.text = context.getText(R.string.cardNotApproved)
                    applyErrorStyle(context)
                }
                else -> {
                    binding.subtitleView.visibility = View.GONE
                }
            }
        }

        /**
         * The title colour is set to error here and reset in bindCardStatus on every bind.
         */
        private fun applyErrorStyle(context: Context) {
            binding.subtitleView.visibility = View.VISIBLE
            binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.error))
            binding.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.error))
        }
    }
}
