/*
 * A vertical LinearLayout built in code, with the delete button on top, then the name, then three
 * text lines, all filled by bind from one recent order. The name is hidden when empty, and the
 * delete button shows only for favourite orders and hands the bound order to the given listener.
 */
package app.ui.menu

import android.content.Context
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.bp.bpmenz.R
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo

/**
 * One tile of the recent/favourite orders carousel: the favourite name (if any) and the three
 * tile lines, with a delete button on favourite orders.
 */
class RecentOrderItemView(context: Context) : LinearLayout(context) {

    private val nameText = TextView(context)
    private val lineTexts = List(3) { TextView(context) }
    private val deleteButton = ImageButton(context).apply { setImageResource(R.drawable.ic_close_red) }

    init {
        orientation = VERTICAL
        addView(deleteButton)
        addView(nameText)
        lineTexts.forEach { addView(it) }
    }

    fun bind(recentOrder: RecentPelneRo, deleteListener: (RecentPelneRo) -> Unit) {
        nameText.text = recentOrder.favouriteOrderName
        // Hiding an empty name keeps it from taking space above the tile lines.
        nameText.visibility = if (recentOrder.favouriteOrderName.isNullOrEmpty()) GONE else VISIBLE
        val tiles = recentOrder.tileContent
        // With no tile content all three lines get null text, which clears whatever an earlier
        // bind left.
        listOf(tiles?.line1, tiles?.line2, tiles?.line3).forEachIndexed { i, line -> lineTexts[i].text = line }
        deleteButton.visibility = if (recentOrder.isFavouriteOrder) VISIBLE else GONE
        // The listener is replaced on every bind, so a click reports the order bound last.
        deleteButton.setOnClickListener { deleteListener(recentOrder) }
    }
}
