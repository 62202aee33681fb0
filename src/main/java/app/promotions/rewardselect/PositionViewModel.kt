/*
 * Holds the reward list's current position and turns swipe calls into DirectionSelected events
 * sent through postEvent.
 */
package app.promotions.rewardselect

import app.base.DebouncedViewModel
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaState

class PositionViewModel(var positionNow: Int = 0) : DebouncedViewModel<ZalnoViaState>() {
    fun swipe(direction: SwipeDirection) {
        postEvent(ZalnoViaState.DirectionSelected(direction))
    }
}
