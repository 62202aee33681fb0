/*
 * Lists the order time offsets to choose from, together with the selected offset, which may be
 * null.
 */
package app.ordering.presentation

import com.bp.bpmenz.models.alnolio.ordering.WbcOrderTimeOffset

data class OrderTimeOffsetsPresentationModel(
    val offsets: List<WbcOrderTimeOffset>,
    val selectedOffset: WbcOrderTimeOffset?
)
