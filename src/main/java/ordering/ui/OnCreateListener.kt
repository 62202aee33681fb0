/*
 * Callback for creation, where checkSaveState defaults to whether saved state exists.
 */
package ordering.ui

import android.os.Bundle

interface OnCreateListener {
    fun onCreateCalled(
        savedInstanceState: Bundle?,
        extras: Bundle?,
        checkSaveState: Boolean = savedInstanceState != null
    )
}
