/*
 * A scrolling container that inflates a list layout into itself and fills its RecyclerView with
 * customisation tiles. showCustomisations must run before any rows exist. The title setters only
 * work once a title view can be found inside the list.
 */
package ordering.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager

import app.databinding.RecyclerListBinding4
import app.res.ResourceIds

import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation

class CustomisationSheet @JvmOverloads constructor(
    context: Context,
) : NestedScrollView(context) {
    /**
     * The layout is attached to this view at once, so callers can reach binding right after
     * construction.
     */
    val binding: RecyclerListBinding4 = RecyclerListBinding4.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    fun showCustomisations(
        adapterViewModel: BeverageCustomisationAdapter.ViewModel,
        itemClickListener: (BeverageCustomisation?) -> Unit
    ) {

        val adapter = BeverageCustomisationAdapter(adapterViewModel, itemClickListener)
        // Three fixed columns, filled row by row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    fun setTitle(text : String){
        // The search runs inside the RecyclerView's own hierarchy; if no view has this id, the
        // safe call does nothing.
        binding.recyclerView.findViewById<TextView>(ResourceIds.title)?.text = text
    }

    fun setTitle(@StringRes titleRes : Int){
        binding.recyclerView.findViewById<TextView>(ResourceIds.title)?.text = resources.getString(titleRes)
    }
}
