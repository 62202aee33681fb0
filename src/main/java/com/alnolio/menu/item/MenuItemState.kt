/*
 * Declares the closed set of events the menu item screen can emit as UiEvent. Object cases carry
 * no data, while class cases carry what the receiver needs, such as a category, a note limit,
 * sections, an image or variants. Being sealed, a `when` over these cases can be exhaustive within
 * this module.
 */
package com.alnolio.menu.item

import app.base.UiEvent
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategorySection
import com.bp.bpmenz.models.alnolio.ordering.SelectedCustomisation

sealed class MenuItemState : UiEvent {

    object Dismiss : MenuItemState()

    object Back : MenuItemState()


    object Cancel : MenuItemState()


    /**
     * Omitting customisation or count leaves them null, so a receiver must handle a selection that
     * names only the category.
     */
    class CustomisationSelection(
        val category: BeverageCustomisationCategory,
        val customisation: BeverageCustomisation? = null,
        val count: Int? = null,
        val initiallyAdding: Boolean = true
    ) : MenuItemState()


    class EditNote(
        val category: BeverageCustomisationCategory,
        val previousNote: String,
        val maxChars: Int,
        val quickNotes: List<String>
    ) : MenuItemState()


    object Loading : MenuItemState()


    /**
     * title is lateinit, so reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    class ShowTitle protected constructor() : MenuItemState() {

        lateinit var title: String
    }

    class ShowSections(
        val sectionCategories: List<BeverageCustomisationCategory>,
        val selectedCustomisations: List<SelectedCustomisation>
    ) : MenuItemState()


    class ShowBeverageSections(
        val beverageName: String,
        val sections: List<BeverageCustomisationCategorySection>,
    ) : MenuItemState()

    object Retry : MenuItemState()


    object Refresh : MenuItemState()


    class ShowBeverageImage(
        val beverageName: String,
        val imageUrl: String
    ) : MenuItemState()


    class ShowVariants(
        val variantsSectionTitle: String,
        val adapterViewModel: VariantAdapter.ViewModel
    ) : MenuItemState()


    object Reset : MenuItemState()


    class SelectCategorySection(val categorySectionId: String): MenuItemState()


    object Close : MenuItemState()
}
