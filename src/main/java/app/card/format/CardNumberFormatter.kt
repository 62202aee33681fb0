package app.card.format

import com.bp.bpmenz.payment.views.CardNumberFormatter

/**
 * Splits the number into blocks of four characters separated by spaces.
 * Anything past the sixteenth character is dropped.
 */
class SyvaLioCardNumberFormatter: CardNumberFormatter() {
    /**
     * A null number gives an empty string. Input is split by position only, so spaces or other
     * characters already present count toward each block, e.g. "123456789" becomes "1234 5678 9".
     */
    override fun format(number: String?): String {
        return when {
            number == null -> ""
            number.length <= 4 -> number
            number.length <= 8 -> number.substring(0,4) + " " + number.substring(4)
            number.length <= 12 -> number.substring(0,4) + " " + number.substring(4,8)  + " " + number.substring(8)
            number.length <= 16 -> number.substring(0,4) + " " + number.substring(4, 8)  + " " + number.substring(8,12) + " " + number.substring(12)
            else -> number.substring(0,4) + " " + number.substring(4, 8)  + " " + number.substring(8,12) + " " + number.substring(12,16)
        }
    }
}
