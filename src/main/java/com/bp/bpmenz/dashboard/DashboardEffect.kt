package com.bp.bpmenz.dashboard

import android.net.Uri
import app.base.UiEvent
import com.bp.bpmenz.models.zalnovia.PopUp

/**
 * Sealed, so a when over these effects can list all five cases without needing an else branch.
 */
sealed class DashboardEffect: UiEvent {
    object Idle: DashboardEffect()
    data class ShowError(val error: Throwable): DashboardEffect()
    data class ShowGooglePlayPage(val playlink: Uri): DashboardEffect()
    /**
     * contentKey defaults to null, so callers may pass only the popUp.
     */
    data class ShowNotification(val popUp: PopUp, val contentKey: String? = null): DashboardEffect()
    object Dismiss: DashboardEffect()
}
