package com.bp.bpmenz.payincarsn.pumpselection.odometer

import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.data.DataManager

class OdometerViewModel(
    private val mDataManager: DataManager,
) : ChanneledBaseViewModel<OdometerEvent>() {

    /**
     * Set only by onReadingChanged; submitReading(false) before that throws because the reading is
     * uninitialized.
     */
    private lateinit var mOdometerReading: String

    fun onBackClicked() {
        sendEvent(OdometerEvent.NavigateBackEvent())
    }

    fun onHelpClicked() {
        sendEvent(OdometerEvent.ShowHelpEvent())
    }

    fun submitReading(triggeredBySkipButton: Boolean) {
        // Marks the odometer as handled whether a reading was given or skipped.
        mDataManager.setOdometerPrompted(true)
        if (triggeredBySkipButton) {
            sendEvent(OdometerEvent.SkipEvent())
        } else {
            sendEvent(OdometerEvent.SubmitReadingEvent(mOdometerReading))
        }
    }

    fun onReadingChanged(odometerReading: String) {
        this.mOdometerReading = odometerReading
        // When a reading is required it goes straight through; otherwise the user is first shown
        // the skip dialog, and the stored reading is sent after they confirm.
        if (mDataManager.isOdometerRequired()) {
            sendEvent(OdometerEvent.SubmitReadingEvent(odometerReading))
        } else {
            sendEvent(OdometerEvent.ShowSkipDialogEvent(false))
        }
    }

    fun onSkipClicked() {
        sendEvent(OdometerEvent.ShowSkipDialogEvent(true))
    }
}
