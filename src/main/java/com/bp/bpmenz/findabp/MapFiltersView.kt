/*
 * Shows a horizontal, scrollable row of filters and reports which filter groups are checked.
 * setFilters hands over a list that becomes both this view's list and the adapter's data. A click
 * flips isChecked on those same Filter objects, restyles the tapped row through select or
 * deselect, and then passes a group-to-checked map to the SelectionListener. In single-select mode
 * a click also unchecks filters in other groups and rebinds every row, and bind re-applies the
 * checked style.
 */
package com.bp.bpmenz.findabp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FindBpFilterDisableFactory
import com.bp.bpmenz.app.FindBpFilterEnableFactory
import com.bp.bpmenz.models.filters.Filter
import app.databinding.FilterViewBinding
import app.databinding.RecyclerIncludeBinding
import app.res.DimenIds

class MapFiltersView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val binding: RecyclerIncludeBinding
    /**
     * This is the same list instance given to the adapter, so isChecked changes made by clicks are
     * what bind reads later.
     */
    private var filters = mutableListOf<Filter>()
    private var callback: SelectionListener? = null
    private var multiSelect = true
    /**
     * This is initialised before the init block runs, so the RecyclerView gets a ready adapter,
     * and every row it creates is toggleable.
     */
    var filterAdapter = FilterAdapter(true)
    private val selectedPadding: Int
    private val unselectedPadding: Int

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = RecyclerIncludeBinding.inflate(inflater, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        binding.recyclerView.adapter = filterAdapter
        selectedPadding = resources.getDimensionPixelSize(DimenIds.filter_padding_selected)
        unselectedPadding = resources.getDimensionPixelSize(DimenIds.filter_padding_unselected)
    }

    /**
     * Both click handling and bind use this: it unchecks the filter, hides the label with
     * INVISIBLE so the row keeps its size, and sets the unselected padding on all four sides.
     */
    private fun deselect(holder: FilterAdapter.FilterViewHolder) {
        holder.filter?.isChecked = false
        holder.binding.filterView.setViewState(false)
        holder.binding.label.visibility = INVISIBLE
        holder.binding.filterView.setPadding(
            unselectedPadding,
            unselectedPadding,
            unselectedPadding,
            unselectedPadding
        )
    }

    /**
     * This mirrors deselect, using the checked state, a visible label and the selected padding.
     */
    private fun select(holder: FilterAdapter.FilterViewHolder) {
        holder.filter?.isChecked = true
        holder.binding.filterView.setViewState(true)
        holder.binding.label.visibility = VISIBLE
        holder.binding.filterView.setPadding(
            selectedPadding,
            selectedPadding,
            selectedPadding,
            selectedPadding
        )
    }

    /**
     * Every row shares this listener, and the holder comes from the tapped item view. The callback
     * still fires when no holder is found, carrying the current state of all filters.
     */
    private val clickListener = View.OnClickListener { view ->
        val holder = binding.recyclerView.getChildViewHolder(view) as FilterAdapter.FilterViewHolder?
        if (holder != null) {
            if (holder.filter?.isChecked == false) {
                AppDependencies.instance.analytics.logEvent(
                    FindBpFilterDisableFactory.create(
                        holder.filter?.name ?: ""
                    )
                )
                select(holder)
            } else {
                AppDependencies.instance.analytics.logEvent(
                    FindBpFilterEnableFactory.create(
                        holder.filter?.name ?: ""
                    )
                )
                deselect(holder)
            }
            // In single-select mode, every filter whose group differs from the tapped one is
            // unchecked, whether the tap selected or deselected it, and the adapter rebinds so the
            // rows show the new state.
            if (!multiSelect) {
                for (filter in filters) {
                    if (filter.filterGroup != holder.filter?.filterGroup) {
                        filter.isChecked = false
                    }
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
        callback?.onSelectionChanged(selectedMap)
    }

    /**
     * The map is built fresh on each read and keyed by filterGroup. A null group throws at the !!,
     * and filters that share a group collapse to one entry where the last in list order wins, so
     * [A:true, A:false] gives {A=false}.
     */
    private val selectedMap: HashMap<String, Boolean>
        get() {
            val map: HashMap<String, Boolean> = HashMap()
            for (filter in filters) {
                map[(filter.filterGroup)!!] = (filter.isChecked)
            }
            return map
        }


    /**
     * Scrolls to the last checked filter, or to position 0 when none is checked.
     */
    fun scrollToSelected() {
        var selectedIndex = 0
        for (i in filters.indices) {
            if (filters[i].isChecked) {
                selectedIndex = i
            }
        }
        binding.recyclerView.scrollToPosition(selectedIndex)
    }

    /**
     * submitList ignores the same list instance passed again, so in that case rows change only
     * through clicks.
     */
    fun setFilters(filters: MutableList<Filter>) {
        this.filters = filters
        filterAdapter.submitList(filters)
    }

    fun setCallback(callback: SelectionListener?) {
        this.callback = callback
    }

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    inner class FilterAdapter(private val toggleable: Boolean) :
        ListAdapter<Filter, FilterAdapter.FilterViewHolder>(
            FilterDiffCallback()
        ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val binding = FilterViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FilterViewHolder(binding)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        inner class FilterViewHolder(val binding: FilterViewBinding) :
            RecyclerView.ViewHolder(binding.root) {

            var filter: Filter? = null
                private set

            /**
             * Holders are created only when the RecyclerView lays out, after the constructor has
             * finished, so clickListener, declared after init, is already set here.
             */
            init {
                itemView.setOnClickListener(clickListener)
            }

            fun bind(item: Filter) {
                filter = item
                binding.label.text = item.name
                binding.filterView.setFilter(item)
                binding.filterView.setToggleable(toggleable)
                itemView.tag = item.filterGroup
                if (item.isChecked) {
                    select(this)
                } else {
                    deselect(this)
                }
            }

        }


    }

    fun interface SelectionListener {
        fun onSelectionChanged(filtersMap: HashMap<String, Boolean>)
    }

    /**
     * Rows are matched by name, so a renamed filter counts as a new item. Matched rows rebind only
     * when Filter's equals reports a difference.
     */
    class FilterDiffCallback : DiffUtil.ItemCallback<Filter>() {
        override fun areContentsTheSame(oldItem: Filter, newItem: Filter): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Filter, newItem: Filter): Boolean {
            return oldItem.name == newItem.name
        }
    }

}
