/*
 * Enumerates the actions NONE, REDEEM and ACCUMULATE, each with a title-case label and a string
 * resource id.
 */
package com.bp.bpmenz.models.aasmartfuel

import com.bp.bpmenz.R

enum class SyvalioAction(val inTitleCase: String) {
    NONE("None"),
    REDEEM("Redeem"),
    ACCUMULATE("Accumulate");

    val value: String
        get() = inTitleCase

    val textRes: Int
        get() = when (this) {
            // NONE yields 0 rather than a string resource id, so it has no text to show.
            NONE -> 0
            REDEEM -> R.string.aa_redeem
            ACCUMULATE -> R.string.aa_accumulate_with_space
        }
}
