/*
 * Holds the one link-screen state, Empty, which is sent after link info is stored.
 */
package app.ixrimex

import app.base.UiEvent

sealed class EdrLinkState : UiEvent {
    object Empty : EdrLinkState()
}
