/*
 * Turns odometer-screen actions into OdometerEvents for the fragment. It asks DataManager whether
 * a reading is required and records that the user was prompted once the dialog is acknowledged.
 */
package com.bp.bpmenz.fenbenex.pumpselection.odometer

import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.data.DataManager

class OdometerViewModel(
    private val mDataManager: DataManager,
) : ChanneledBaseViewModel<OdometerEvent>() {

    /**
     * Set by confirmReading; ShowSkipDialog(false) is sent only after this is set, so the Confirm
     * branch below can read it.
     */
    private lateinit var mOdometerReading: String

    fun startingConfirmReading(triggeredBySkipButton: Boolean) {
        // Recorded on both paths, before the event goes out.
        mDataManager.setOdometerPrompted(true)
        if (triggeredBySkipButton) {
            sendEvent(OdometerEvent.Skip())
        } else {
            sendEvent(OdometerEvent.Confirm(mOdometerReading))
        }
    }

    fun navigateBack() {
        sendEvent(OdometerEvent.NavigateBack())
    }

    fun confirmReading(odometerReading: String) {
        this.mOdometerReading = odometerReading
        if (mDataManager.isOdometerRequired()) {
            sendEvent(OdometerEvent.Confirm(odometerReading))
        } else {
            // Ask for acknowledgement before confirming the reading
            sendEvent(OdometerEvent.ShowSkipDialog(false))
        }
    }

    fun showSkipDialog() {
        sendEvent(OdometerEvent.ShowSkipDialog(true))
    }

    fun openHelp() {
        sendEvent(OdometerEvent.OpenHelp())
    }

}
