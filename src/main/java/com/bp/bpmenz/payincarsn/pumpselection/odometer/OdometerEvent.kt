package com.bp.bpmenz.payincarsn.pumpselection.odometer

import app.base.UiEvent

sealed class OdometerEvent : UiEvent {
    class NavigateBackEvent : OdometerEvent()
    class SubmitReadingEvent(val odometerReading: String) : OdometerEvent()
    class SkipEvent : OdometerEvent()
    /**
     * True when the skip button raised the dialog, false when an optional reading was entered.
     */
    class ShowSkipDialogEvent(val triggeredBySkipButton: Boolean) : OdometerEvent()
    class ShowHelpEvent : OdometerEvent()
}
