/*
 * Posts tile-state events through the inherited postEvent. reset posts the same active state as
 * showActive.
 */
package app.rewards.state

import app.base.DebouncedViewModel

class TileStateViewModel : DebouncedViewModel<TileState>() {

    fun showInactive() {
        postEvent(TileState.InactiveState)
    }

    fun showActive() {
        postEvent(TileState.ActiveState)
    }

    /**
     * Resets to the active state.
     */
    fun reset() {
        postEvent(TileState.ActiveState)
    }
}
