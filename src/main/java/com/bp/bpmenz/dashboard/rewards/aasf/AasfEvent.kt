/*
 * Lists the three actions the SyvaLio details sheet reacts to: close, terms, help with a code.
 */
package com.bp.bpmenz.dashboard.rewards.aasf

import app.base.UiEvent
import com.bp.bpmenz.help.HelpActivity

sealed class AasfEvent : UiEvent {
    object Close : AasfEvent()
    object GoToTerms : AasfEvent()
    data class GoToHelp(val helpCode: HelpActivity.HelpCode) : AasfEvent()
}
