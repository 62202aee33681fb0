/*
 * One-shot events from OdometerViewModel to the fragment; Confirm carries the reading, and
 * ShowSkipDialog records whether cancel opened it.
 */
package com.bp.bpmenz.fenbenex.pumpselection.odometer

import app.base.UiEvent

sealed class OdometerEvent : UiEvent {
    class Confirm(val odometerReading: String) : OdometerEvent()
    class Skip  : OdometerEvent()
    class ShowSkipDialog(val triggeredBySkipButton: Boolean) : OdometerEvent()
    class NavigateBack  : OdometerEvent()
    class OpenHelp  : OdometerEvent()
}
