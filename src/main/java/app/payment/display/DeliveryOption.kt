/*
 * Delivery choices parsed from a string ignoring case; null gives TODAY, and an unknown name makes
 * valueOf throw IllegalArgumentException.
 */
package app.payment.display

import java.util.Locale

enum class DeliveryOption {
    TODAY,
    IN_STORE,
    IN_APP;

    companion object {
        fun parse(type: String?): DeliveryOption {
            return DeliveryOption.valueOf(
                type?.toUpperCase(Locale.ROOT) ?: "TODAY"
            )
        }
    }
}
