/*
 * Two tile states, active or inactive, each posted as a UiEvent.
 */
package app.rewards.state

import app.base.UiEvent

sealed class TileState : UiEvent {
    object ActiveState : TileState()
    object InactiveState : TileState()
}
