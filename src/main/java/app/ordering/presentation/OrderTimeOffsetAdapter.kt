/*
 * Backs a spinner of order time offsets, reading items from its own list rather than
 * ArrayAdapter's internal storage. Both the selected view and the dropdown rows come from the
 * superclass, are cast to CheckedTextView and given the offset's label. The selected view loses
 * its padding, and dropdown rows get a fixed background color.
 */
package app.ordering.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import app.res.AppResourceIds.ColorIds
import app.res.AppResourceIds.StringIds
import com.bp.bpmenz.models.alnolio.ordering.WbcOrderTimeOffset

class OrderTimeOffsetAdapter(
    context: Context,
    private val orderTimeOffsets: List<WbcOrderTimeOffset>
) :
    ArrayAdapter<WbcOrderTimeOffset>(context, StringIds.orderTimeOffsetItem) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropdownView = super.getDropDownView(position,
            convertView,
            parent).apply {
            // The cast throws ClassCastException unless the inflated row is a CheckedTextView.
            this as CheckedTextView
            text = getItem(position).label
            // The adapter's context, not the view's, resolves the background color
            setBackgroundColor(ContextCompat.getColor(this@OrderTimeOffsetAdapter.context, ColorIds.dropdownBackground))
        }

        return dropdownView
    }

    /**
     * getCount and getItem replace the superclass's storage, which this constructor leaves empty,
     * so the given list is the only data source.
     */
    override fun getCount(): Int = orderTimeOffsets.size

    override fun getItem(position: Int): WbcOrderTimeOffset = orderTimeOffsets[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        (view as CheckedTextView).run {
            text = getItem(position).label
            // Padding is zeroed on every call, so recycled views are reset as well.
            setPadding(0, 0, 0, 0)
        }
        return view
    }


}
