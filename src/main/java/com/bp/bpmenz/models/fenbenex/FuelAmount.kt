/*
 * Pairs a pre-authorisation option with a drawable that is built once, at construction, from the
 * option's display value, subtext and placement flag.
 */
package com.bp.bpmenz.models.fenbenex

import android.graphics.drawable.Drawable
import app.common.UiHelper

class FuelAmount(val preAuthOption: PreAuthOption) {

    private val isEnabled: Boolean = true
    private val drawable: Drawable

    init {
        drawable = UiHelper.createAmountDrawable(
            preAuthOption.displayValue, preAuthOption.displaySubtext,
            preAuthOption.displaySubtextAbove
        )
    }
}
