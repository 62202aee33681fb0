package app.rewards.state

import app.base.DebouncedViewModel

class TileStateViewModel : DebouncedViewModel<TileState>() {

    fun showInactive() {
        send(TileState.InactiveState)
    }

    fun showActive() {
        send(TileState.ActiveState)
    }

    /**
     * Resets to the active state.
     */
    fun reset() {
        // Sends the same event as showActive, so a reset is indistinguishable from it downstream.
        send(TileState.ActiveState)
    }
}
