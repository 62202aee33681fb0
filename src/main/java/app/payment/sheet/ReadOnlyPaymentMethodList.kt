/*
 * Exposes a payment method list read-only by delegating List to it, and adds a ZENTADOR check and
 * a card-limit test.
 */
package app.payment.sheet

import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodInterface

class ReadOnlyPaymentMethodList internal constructor(
    private val paymentMethods: List<PaymentMethod>,
) : List<PaymentMethod> by paymentMethods {
    val hasZentaDor
        get() = paymentMethods.any { it.cardType == PaymentMethodInterface.CardType.ZENTADOR }
    
    // A fuel card allows one card more than the limit
    fun isWithinCardLimit(maxOpenLoopCards: Int): Boolean {
        // && binds before ||, and the count includes the ZENTADOR card. For example, with a limit
        // of 3 and three cards including a ZENTADOR, 3 < 3 fails but 3 < 4 passes, so the result
        // is true.
        return paymentMethods.count() < maxOpenLoopCards ||
                hasZentaDor && paymentMethods.count() < maxOpenLoopCards + 1
    }
}
