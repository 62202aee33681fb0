package app.payment.flow

// Request codes of the activities started by PaymentFlowStep
const val HOSTED_PAYMENT = 74
const val PAYMENT_METHOD_READY = 15

interface RequestCodes {

    companion object {
        /**
         * Lists every code this flow starts, so callers can tell its results apart from others.
         */
        val requestCodes: List<Int> = listOf(HOSTED_PAYMENT, PAYMENT_METHOD_READY)
    }
}
