/*
 * Serializable bundle of a category with its chosen customisation and value, either of which may
 * be null.
 */
package ordering.ui

import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory

import java.io.Serializable

class SelectedCategory(
    val category: BeverageCustomisationCategory,
    val selectedCustomisation: BeverageCustomisation?,
    val selectedValue: Int?
) : Serializable
