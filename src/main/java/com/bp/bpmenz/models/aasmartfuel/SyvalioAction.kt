package com.bp.bpmenz.models.aasmartfuel

/**
 * inTitleCase holds the display form of each constant, so REDEEM gives "Redeem".
 */
enum class SyvalioAction(val inTitleCase: String) {
    NONE("None"),
    REDEEM("Redeem"),
    ACCUMULATE("Accumulate")
}
