/*
 * The strings are constructor parameters only and are not kept as properties.
 */
package payment.flow

enum class PaymentStatus(statusValue: String) {
    FIND_BP("FIND_BP"),
    SET_UP_PAYMENT_CARD("SET_UP_PAYMENT_CARD"),
    PURCHASE_PUMP("purchase_pump")
}
