/*
 * Turns pump flow requests into navigation events on the base view model's channel. Each
 * PumpStatus maps to exactly one destination, while cancel and complete both lead home.
 */
package app.pump

import app.base.ChanneledBaseViewModel

class PumpViewModel : ChanneledBaseViewModel<PumpDestination>() {

    fun navigateToStatus(status: PumpStatus) {
        when(status) {
            PumpStatus.FIND_BP              ->  postEvent(PumpDestination.FindBpDestination)
            PumpStatus.PURCHASE_PUMP        -> postEvent(PumpDestination.PurchasePumpDestination)
            PumpStatus.SET_UP_PAYMENT_CARD  -> postEvent(PumpDestination.SetUpCardDestination)
        }
    }

    fun onCancel() {
        postEvent(PumpDestination.HomeDestination)
    }

    fun onComplete() {
        postEvent(PumpDestination.HomeDestination)
    }
}
