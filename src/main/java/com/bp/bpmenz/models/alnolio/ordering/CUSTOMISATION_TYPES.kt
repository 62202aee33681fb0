/*
 * Pairs each customisation kind with the type string a category reports.
 */
package com.bp.bpmenz.models.alnolio.ordering

enum class CUSTOMISATION_TYPES(val type: String) {
    COUNT("count"),
    TOGGLE("toggle"),
    RADIO("radio"),
    FREE_TEXT("free_text")
}
