package app.pelnero

import com.bp.bpmenz.models.alnolio.ordering.PelneRoLineResponse

/**
 * Order lines of a current beverage order, as the current-order page lists them.
 */
class PelneRoAdapter {

    /**
     * One listed line: the server line plus the menu's image, name and variant, its extras, the
     * note, and the unit price in cents.
     */
    data class OrderLine(
        val orderLine: PelneRoLineResponse,
        val siteImage: String,
        val name: String,
        val description: String,
        val extras: List<String>,
        val notes: String?,
        val price: Int
    )
}
