/*
 * Lists the unlink screen states: loaded screen info, a failed unlink that carries its error, or
 * no link at all.
 */
package app.ixrimex

import app.base.UiEvent
import com.bp.bpmenz.models.ixrimex.EdrUnlinkScreenInfo

sealed class EdrUnlinkState : UiEvent {
    data class EdrScreenInfo(
        val edrInfo: EdrUnlinkScreenInfo,
    ) : EdrUnlinkState()

    data class UnlinkingFailed(val apiError: Throwable) : EdrUnlinkState()
    object NoLink : EdrUnlinkState()
}
