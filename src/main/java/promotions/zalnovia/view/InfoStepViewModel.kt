/*
 * Carries the info step's dismiss request to its fragment as a ZalnoViaState.Loading event.
 */
package promotions.zalnovia.view

import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaState

class InfoStepViewModel : ChanneledBaseViewModel<ZalnoViaState>() {

    fun dismiss() {
        send(ZalnoViaState.Loading)
    }
}
