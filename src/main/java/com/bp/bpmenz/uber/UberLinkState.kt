/*
 * UI events that MyUberActivity turns into navigation, dialogs or launches; only Linked carries
 * data, and that data picks the graph.
 */
package com.bp.bpmenz.uber

import app.base.UiEvent

sealed class UberLinkState : UiEvent {
    object Linking : UberLinkState()
    object Unlinked : UberLinkState()
    object UnlinkConfirm : UberLinkState()
    object AddCard : UberLinkState()
    object OpenRewardsSettings : UberLinkState()
    class Linked(val isLinked: Boolean) : UberLinkState()
}
