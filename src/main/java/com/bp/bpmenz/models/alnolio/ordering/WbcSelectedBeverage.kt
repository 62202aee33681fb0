/*
 * Groups a chosen beverage with its variants, customisation categories and default customisations;
 * oldLineOrderId and beverageVariant are optional and default to null.
 */
package com.bp.bpmenz.models.alnolio.ordering

data class WbcSelectedBeverage(
    var beverage: Beverage,
    val bevVariants: List<BeverageVariant>,
    val bevCustomisationCategories: List<BeverageCustomisationCategory>,
    var defaultCustomisations: List<SelectedCustomisation>,
    val oldLineOrderId: String? = null,
    val beverageVariant: BeverageVariant? = null
)
