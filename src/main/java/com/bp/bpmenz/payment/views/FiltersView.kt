/*
 * Builds rows of ProductFilterView tiles from a list of Filter items and reports which ones are
 * selected. showFilters must run first, because it refills filterViews, which the selection map,
 * click handling and setSelected all read. Each tile's tag holds its filterGroup, or its
 * preferenceCode when there is no group, and that tag is the key for both the map and setSelected.
 * A click toggles a tile, clears the others when multiSelect is false, then sends the whole map to
 * the callback.
 */
package com.bp.bpmenz.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.UiHelper
import app.databinding.RootOnlyBinding
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.filters.Filter

class FiltersView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet), View.OnClickListener {

    private val binding: RootOnlyBinding

    private var callback: FilterCallback? = null
    /**
     * Holds tiles in list order, one for each non-null filter.
     */
    private val filterViews = ArrayList<ProductFilterView>()
    private var multiSelect = true

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = RootOnlyBinding.inflate(inflater, this)
    }

    fun showFilters(filters: List<Filter>, toggleableFilters: Boolean) {
        removeAllViews()

        filterViews.clear()

        // Filters are laid out in rows of at most five
        val totalItems = filters.size
        val maxRowItems = 5
        val numberOfItems: Int
        val numberOfRows: Int

        if (totalItems > maxRowItems) {
            numberOfItems = maxRowItems
            // Ceiling division, so 12 filters give 12/5 = 2 plus 1 for the remainder, making 3
            // rows of 5, 5 and 2.
            numberOfRows = totalItems/maxRowItems + (if (totalItems%maxRowItems == 0) 0 else 1)
        } else {
            // Here totalItems is at most 5, so this equals totalItems; an empty list still adds
            // one empty row.
            numberOfItems = if (totalItems >= 5) 5 else totalItems
            numberOfRows = 1
        }

        val padding = UiHelper.dpToPx(12.0f).toInt()

        for (row in 0 until numberOfRows) {
            val rowLayout = LinearLayout(context)

            rowLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            rowLayout.orientation = LinearLayout.HORIZONTAL

            for (position in 0 until numberOfItems) {
                // For example, row 2 at position 1 reads index 11.
                val index = (row*numberOfItems) + position
                val item = if (index < filters.size) filters[index] else null
                if (item != null) {
                    val productFilterView = ProductFilterView(context)
                    productFilterView.setFilter(item)
                    productFilterView.setOnClickListener(this)
                    productFilterView.setToggleable(toggleableFilters)
                    productFilterView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    productFilterView.adjustViewBounds = true
                    productFilterView.layoutParams =
                        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f)
                    productFilterView.tag = item.filterGroup ?: item.preferenceCode
                    productFilterView.setPadding(padding, padding, padding, padding)
                    rowLayout.addView(productFilterView)
                    this.filterViews.add(productFilterView)
                } else if (index < filters.size) {
                    AppDependencies.instance.apply {
                        analytics.recordException(java.lang.NullPointerException("null filter in filter list"))
                    }
                }
            }

            addView(rowLayout)

        }
    }

    fun getSelectedMap(): HashMap<String, Boolean> {
        val selectedMap = HashMap<String, Boolean>()

        for (view in filterViews) {
            // Filters sharing a tag share one key, so the last such tile's state wins.
            selectedMap[view.tag.toString()] = view.isFilterSelected()
        }

        return selectedMap
    }

    override fun onClick(view: View) {
        if (view is ProductFilterView) {
            view.toggle()
            // In single-select mode a click on an already selected tile can leave nothing
            // selected.
            if (!multiSelect) {
                for (productFilterView in filterViews) {
                    if (productFilterView != view) {
                        productFilterView.setViewState(false)
                    }
                }
            }
        }
        // Fires after every click, even from a view that is not a ProductFilterView.
        callback?.onFiltersChanged(getSelectedMap())
    }

    fun setCallback(callback: FilterCallback?) {
        this.callback = callback
    }

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    fun setSelected(product: String) {
        for (filterView in this.filterViews) {
            // Deselects every non-matching tile and does not notify the callback.
            filterView.setViewState((filterView.tag.toString() == product))
        }
    }

    fun interface FilterCallback {
        fun onFiltersChanged(selectedFilters: HashMap<String, Boolean>)
    }
}
