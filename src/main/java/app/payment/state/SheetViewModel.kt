/*
 * Posts a Dismiss event through the base class and exposes an enabled flag to observers as
 * read-only LiveData.
 */
package app.payment.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.DebouncedViewModel

class SheetViewModel : DebouncedViewModel<NavEvent>() {
    fun dismissSheet() = postEvent(NavEvent.Dismiss)

    private val enabledState = MutableLiveData<Boolean>()
    val enabledLiveData: LiveData<Boolean> = enabledState

    fun setEnabled(isEnabled: Boolean) {
        // Setting value directly must happen on the main thread. Other threads would need
        // postValue.
        enabledState.value = isEnabled
    }
}
