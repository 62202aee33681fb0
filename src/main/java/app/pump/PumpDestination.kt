/*
 * Sealed set of navigation events the pump screen posts, one object per target screen.
 */
package app.pump

import app.base.UiEvent

sealed class PumpDestination : UiEvent {
    object HomeDestination : PumpDestination()
    object SetUpCardDestination : PumpDestination()
    object FindBpDestination : PumpDestination()
    object PurchasePumpDestination : PumpDestination()
}
