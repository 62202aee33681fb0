/*
 * Holds a fixed barcode string and posts SessionState.Empty through the debounced event stream
 * whenever the screen resumes or pauses.
 */
package app.session

import app.base.DebouncedViewModel
import app.common.ConnectivityLiveData

class BarcodeViewModel(private val isOnline: ConnectivityLiveData) : DebouncedViewModel<SessionState>() {

    val barcode = "iamnotarealbarcode"

    fun onResume() {
        postEvent(SessionState.Empty)
    }

    fun onPause() {
        postEvent(SessionState.Empty)
    }
}
