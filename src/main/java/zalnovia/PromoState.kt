package zalnovia

import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaState

/**
 * Holds only the transition direction for this fragment, outside the shared view model.
 */
class PromoState(entering: Boolean = false) : ChanneledBaseViewModel<ZalnoViaState>() {

    // Whether the shared element transition currently runs in the entering direction
    var isEntering = entering
}
