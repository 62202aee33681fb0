/*
 * One-shot UI actions sent from `CountdownPromoViewModel` to its activity.
 */
package com.bp.bpmenz.promotions.countdownsummer

import app.base.UiEvent

sealed class PromoAction : UiEvent {
    class OpenUrl(val url: String) : PromoAction()
}
