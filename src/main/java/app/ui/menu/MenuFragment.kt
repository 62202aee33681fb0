/*
 * Shows a vertical list of beverages passed in through its arguments. Taps go to the
 * activity-scoped main menu view model, and the allergen button opens a link. newInstance stores
 * the list in the bundle, and onViewCreated reads it back and builds the adapter, so the binding
 * inflated in onCreateView must already exist.
 */
package app.ui.menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.ErrorHandlingFragment
import app.databinding.RecyclerIncludeBinding as RecyclerLayoutBinding2
import app.res.R
import com.bp.bpmenz.models.alnolio.ordering.Beverage
import com.bp.bpmenz.alnolio.menu.WbcMainMenuViewModel
import com.bp.bpmenz.alnolio.menu.list.WbcMenuViewModelImpl
import menu.beverage.BeverageAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class MenuFragment : ErrorHandlingFragment() {

    companion object {
        /**
         * A null list is stored as is, and onViewCreated then finds nothing and leaves the
         * recycler without an adapter.
         */
        fun newInstance(
            items: ArrayList<Beverage>?
        ) = MenuFragment().apply {
            arguments = bundleOf("_KEY_ITEMS" to items)
        }
    }


    lateinit var binding: RecyclerLayoutBinding2
    private val menuViewModel: WbcMenuViewModelImpl by activityViewModel()
    val productListViewModel: WbcMainMenuViewModel by activityViewModel()
    private fun setupRecycler(items: ArrayList<Beverage>) {
        binding.recyclerView.apply{
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            adapter =
                BeverageAdapter(
                    items = items,
                    onItemClick = { product, _ -> productListViewModel.selectBeverage(product) },
                    onAllergenClick = { launchUrl(this@MenuFragment.getString(R.string.allergen_pdf_link)) },
                    allergenInfo = productListViewModel.siteMenu.value?.allergenInfo
                )
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerLayoutBinding2.inflate(inflater)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelableArrayList<Beverage>("_KEY_ITEMS")?.let { setupRecycler(it) }
    }
    /**
     * Leaves opening the URL to whichever activity handles ACTION_VIEW.
     */
    private fun launchUrl(url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }.also {
            startActivity(it)
        }
    }
}
