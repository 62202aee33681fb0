/*
 * Strips dashes, masks lowercase x, then splits the result into groups of 6, 7 and the rest with
 * spaces, and trims both ends.
 */
package com.bp.bpmenz.payment.views

class ZentaDorNumberFormatter : CardNumberFormatter() {

    override fun format(number: String?): String? {

        // Six or fewer characters return unchanged, dashes included; null throws.
        if (number!!.length <= 6) return number

        val replaced = number.replace(CardNumberFormatter.dash.toRegex(), CardNumberFormatter.empty).replace(CardNumberFormatter.xRegex.toRegex(), CardNumberFormatter.maskChar)

        val sb = StringBuilder(replaced)

        // Inserting at 13 before 6 keeps index 13 in the unshifted text: "1234567890123456"
        // becomes "123456 7890123 456".
        if (sb.length > 13) {
            sb.insert(13, CardNumberFormatter.space)
        }

        if (sb.length > 6) {
            sb.insert(6, CardNumberFormatter.space)
        }

        // Trim leading and trailing whitespace and control characters
        var startPos = 0
        var endPos = sb.length - 1
        var wordMatched = false

        // Skips characters with code 32 or below from the front, then from the back.
        while (startPos <= endPos) {
            val currentChar = if (!wordMatched) sb[startPos] else sb[endPos]
            val isCharEmpty = currentChar.code <= 32
            if (!wordMatched) {
                if (isCharEmpty) {
                    startPos++
                } else {
                    wordMatched = true
                }
            } else if (!isCharEmpty) {
                break
            } else {
                endPos--
            }
        }

        return sb.substring(startPos, endPos + 1)

    }

}
