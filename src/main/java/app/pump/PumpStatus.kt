/*
 * Pump flow steps, each mapped by PumpViewModel to one navigation destination.
 */
package app.pump

enum class PumpStatus(statusValue: String) {
    FIND_BP("FIND_BP"),
    SET_UP_PAYMENT_CARD("SET_UP_PAYMENT_CARD"),
    PURCHASE_PUMP("purchase_pump")
}
