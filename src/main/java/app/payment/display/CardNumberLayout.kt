/*
 * Base layout for a card number: subclasses supply the text view, and setNumber writes the number
 * into it through the caller's formatter.
 */
package app.payment.display

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.bp.bpmenz.payment.views.CardNumberFormatter

abstract class CardNumberLayout constructor(context : Context?, attrs : AttributeSet?)
    : RelativeLayout(context, attrs) {

    abstract val tvCardNumber : TextView

    fun setNumber(number : String, formatter : CardNumberFormatter) {
        tvCardNumber.text = formatter.format(number)
    }
}
