package ordering.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.CUSTOMISATION_TYPES

/**
 * Holds the choice made on the customisation sheet for one category and reports it through
 * [states]: the layout to show on [bind], then the confirmed selection or the close.
 */
class CustomisationSelection(
    private val category: BeverageCustomisationCategory,
    beverageCustomisation: BeverageCustomisation?,
    beverageSize: Int?,
    private val isInclusive: Boolean,
) : ViewModel() {

    private val mutableStates = MutableLiveData<CustomisationState>()
    val states: LiveData<CustomisationState> = mutableStates

    private var selectedCustomisation: BeverageCustomisation? = beverageCustomisation
    private var selectedValue: Int? = beverageSize

    fun bind(savedInstanceState: Bundle?, extras: Bundle?) {
        val hasCustomisations = category.customisations.isNotEmpty()
        mutableStates.value = when {
            // A radio category with a quantity shows the grid and the counter together.
            hasCustomisations && category.type == CUSTOMISATION_TYPES.RADIO.type && category.maxQuantity != null ->
                CustomisationState.CategoryCustomisationValue(category, selectedCustomisation, selectedValue)
            // A count category sends its count against its one customisation: the counter alone.
            category.type == CUSTOMISATION_TYPES.COUNT.type -> CustomisationState.CategoryOnly(category, selectedValue)
            hasCustomisations -> CustomisationState.CategoryCustomisation(category, selectedCustomisation)
            else -> CustomisationState.CategoryOnly(category, selectedValue)
        }
    }

    fun radioSelectionChanged(customisation: BeverageCustomisation?) {
        selectedCustomisation = customisation
    }

    fun quantityChanged(quantity: Int) {
        selectedValue = quantity
    }

    fun confirm() {
        mutableStates.value = CustomisationState.CustomisationSelected(category, selectedCustomisation, selectedValue)
    }

    fun cancel() {
        mutableStates.value = CustomisationState.Closed
    }
}
