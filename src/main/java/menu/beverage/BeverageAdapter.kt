package menu.beverage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bp.bpmenz.models.alnolio.ordering.AllergenInfo
import com.bp.bpmenz.models.alnolio.ordering.Beverage

/**
 * The beverage list of a menu: one row per beverage (its name), and, when the menu carries allergen
 * information, a last row with its text that opens the allergen document.
 */
class BeverageAdapter(
    private val items: List<Beverage>,
    private val onAllergenClick: () -> Unit = {},
    private val allergenInfo: AllergenInfo? = null,
    private val onItemClick: (Beverage, View) -> Unit
) : RecyclerView.Adapter<BeverageAdapter.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size + if (allergenInfo != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        if (position < items.size) {
            val beverage = items[position]
            holder.text.text = beverage.name
            holder.text.setOnClickListener { onItemClick(beverage, it) }
        } else {
            holder.text.text = allergenInfo?.text
            holder.text.setOnClickListener { onAllergenClick() }
        }
    }
}
