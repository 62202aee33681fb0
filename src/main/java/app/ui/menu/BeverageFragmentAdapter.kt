/*
 * Gives a ViewPager2 a single page holding a MenuFragment built from the current beverage list,
 * which filterBeverages can replace.
 */
package app.ui.menu

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bp.bpmenz.models.alnolio.ordering.Beverage

class BeverageFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    items: ArrayList<Beverage>
) : FragmentStateAdapter(
    fragmentManager, lifecycle
) {

    private var beverages: ArrayList<Beverage>
    init { beverages = items }
    /**
     * A null list changes nothing. ALL keeps the given list itself, and any other category builds
     * a new filtered list. Only fragments created afterwards see the change.
     */
    fun filterBeverages(data: ArrayList<Beverage>?, type: Beverage.ProductCategory) {
        data?.let { newList ->
            beverages = when (type) {
                Beverage.ProductCategory.ALL -> newList
                else -> newList.filter { it.productCategory == type }.toCollection(ArrayList())
            }
        }
    }
    override fun getItemCount() = 1
    override fun createFragment(position: Int) = MenuFragment.newInstance(beverages)
}
