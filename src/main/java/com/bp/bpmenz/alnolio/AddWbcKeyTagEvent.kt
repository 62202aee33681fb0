/*
 * One-shot UI event that carries the key tag returned after provisioning; the tag may be null.
 */
package com.bp.bpmenz.alnolio

import app.base.UiEvent
import com.bp.bpmenz.models.alnolio.KeyTag

sealed class AddWbcKeyTagEvent: UiEvent {

    data class CoffeeCardAdded(val keyTag: KeyTag?): AddWbcKeyTagEvent()

}
