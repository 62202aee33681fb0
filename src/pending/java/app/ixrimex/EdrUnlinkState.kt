package app.ixrimex

import app.base.UiEvent
import com.bp.bpmenz.models.ixrimex.EdrUnlinkScreenInfo

sealed class EdrUnlinkState : UiEvent {
    data class EdrGetScreenInfo(
        val edrInfo: EdrUnlinkScreenInfo,
    ) : EdrUnlinkState()

    /**
     * Holds the cause of a failed unlink so the screen can report it.
     */
    data class EdrUnlinkingFailed(val apiError: Throwable) : EdrUnlinkState()
    object NoLink : EdrUnlinkState()
}
