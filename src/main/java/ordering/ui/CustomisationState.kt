/*
 * Sealed set of UI events for the customisation flow. Some are plain signals and others carry a
 * count, a message, the list's ViewModel, or a category with an optional customisation and value.
 */
package ordering.ui

import app.base.UiEvent

import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory

sealed class CustomisationState : UiEvent {

    object Empty : CustomisationState()
    object Unavailable : CustomisationState()
    object Loading : CustomisationState()
    object Hidden : CustomisationState()
    object Closed : CustomisationState()
    class CountChanged(val count: Int) : CustomisationState()
    class CountSelected(val count: Int) : CustomisationState()
    /**
     * Either a resource id or literal text may be set; both default to null.
     */
    class MessageState(val textId: Int? = null, val text: String? = null) : CustomisationState()
    class NoticeState(val textId: Int? = null, val text: String? = null) : CustomisationState()

    /**
     * Carries the shared, mutable ViewModel that BeverageCustomisationAdapter reads and writes on
     * clicks.
     */
    class ListingState(val adapterViewModel : BeverageCustomisationAdapter.ViewModel) : CustomisationState()

    class CategoryOnly(
        val category: BeverageCustomisationCategory,
        val selectedValue: Int?,
    ) : CustomisationState()

    class CategoryCustomisation(
        val category: BeverageCustomisationCategory,
        val selectedCustomisation: BeverageCustomisation?
    ) : CustomisationState()

    /**
     * Same fields as CustomisationSelected, as a separate type.
     */
    class CategoryCustomisationValue(
        val category: BeverageCustomisationCategory,
        val selectedCustomisation: BeverageCustomisation?,
        val selectedValue: Int?
    ) : CustomisationState()


    class CustomisationSelected(
        val category: BeverageCustomisationCategory,
        val selectedCustomisation: BeverageCustomisation?,
        val selectedValue: Int?,
    ) : CustomisationState()

}
