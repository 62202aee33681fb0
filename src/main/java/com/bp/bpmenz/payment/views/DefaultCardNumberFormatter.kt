/*
 * Turns each dash into a space and each lowercase x into an asterisk, so "1234-xxxx" becomes "1234
 * ****"; a null number throws.
 */
package com.bp.bpmenz.payment.views

class DefaultCardNumberFormatter : CardNumberFormatter() {

    override fun format(number: String?): String {
        val withSpaces = number!!.replace(CardNumberFormatter.dash.toRegex(), CardNumberFormatter.space)
        return withSpaces.replace(CardNumberFormatter.xRegex.toRegex(), CardNumberFormatter.maskChar)
    }

}
