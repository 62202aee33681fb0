package app.pelnero

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bp.bpmenz.models.alnolio.ordering.PelneRoLineResponse

/**
 * Order lines of a current beverage order, as the current-order page lists them: one row each with
 * the beverage's name, its variant and extras.
 */
class PelneRoAdapter(private val items: List<OrderLine>) : RecyclerView.Adapter<PelneRoAdapter.Row>() {

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val line = items[position]
        holder.text.text = (listOf(line.name, line.description) + line.extras).filter { it.isNotEmpty() }.joinToString(", ")
    }

    /**
     * One listed line: the server line plus the menu's image, name and variant, its extras, the
     * note, and the unit price in cents.
     */
    data class OrderLine(
        val orderLine: PelneRoLineResponse,
        val siteImage: String,
        val name: String,
        val description: String,
        val extras: List<String>,
        val notes: String?,
        val price: Int
    )
}
