/*
 * Renders ItemViewModel rows into a RecyclerView with data binding. onCreateViewHolder inflates
 * the item layout into a BindingViewHolder, and onBindViewHolder wires each row's remove and add
 * icons to the constructor callbacks. The remove icon shows only while ItemViewModel's shared
 * remove flag is on.
 */
package promotions.mypromotions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.res.StringIds
import app.ui.recycler.BindingViewHolder
import app.promo.ItemViewModel

class PromoAdapter(
    private var promoList: List<ItemViewModel>,
    private val removeButtonListener: (ItemViewModel, View) -> Unit,
    private val addAasfButtonListener: (ItemViewModel, View) -> Unit
) : RecyclerView.Adapter<BindingViewHolder>() {

    private val layoutRes = StringIds.item_promo

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        with(promoList[position]) {
            // Listeners are set again on every bind, so a recycled holder calls back with its
            // current item, not one it showed before; both callbacks also receive the row view.
            var vh: View = holder.itemView.findViewById(ResourceIds.iv_remove)!!
            vh.setOnClickListener(View.OnClickListener {
                removeButtonListener.invoke(this, holder.itemView)
            })
            vh = holder.itemView.findViewById(ResourceIds.iv_add_aasf)!!
            vh.setOnClickListener(View.OnClickListener {
                addAasfButtonListener.invoke(this, holder.itemView)
            })
            // The flag is read at bind time, so changing it affects only rows bound afterwards,
            // such as after the presenter's next showPromoList.
            vh = holder.itemView.findViewById(ResourceIds.iv_remove)!!
            vh.visibility =
                if (ItemViewModel.getRemoveEnabled()) View.VISIBLE else View.INVISIBLE
        }

        holder.bind(promoList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutRes, parent, false
        )
        return BindingViewHolder(dataBinding)
    }

    /**
     * The list is fixed at construction; nothing in this adapter replaces it.
     */
    override fun getItemCount(): Int = promoList.size

}
