/*
 * Navigation events for a sheet, of which Dismiss is the only one.
 */
package app.payment.state

import app.base.UiEvent

sealed class NavEvent : UiEvent {
    object Dismiss : NavEvent()
}
