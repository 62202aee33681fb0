/*
 * Pairs a pre-auth option with a fixed enabled flag and a drawable built once, at construction,
 * from its display fields.
 */
package com.bp.bpmenz.models.payincarsn

import app.common.UiHelper

class FuelAmount(
    val preAuthOption: PreAuthOptionSn
) {
    val isEnabled = true
    val drawable = UiHelper.createAlternateAmountDrawable(preAuthOption.displayValue, preAuthOption.displaySubtext, preAuthOption.displaySubtextAbove)
}
