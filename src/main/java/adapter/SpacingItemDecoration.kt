/*
 * Adds an 8 dp gap above every row except the first, so rows are spaced without padding above the
 * list.
 */
package adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts 8 dp between the rows of a vertical list. */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Truncated to whole pixels, so a density of 2.625 gives 21.
     */
    private val spacing = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
    }
}
