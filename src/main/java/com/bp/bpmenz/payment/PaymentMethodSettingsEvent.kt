package com.bp.bpmenz.payment

import androidx.activity.result.ActivityResult
import app.base.UiEvent

/**
 * One-off UI events sent from the view model; the wrapper activity acts only on BackPressed and
 * Completed and ignores the rest.
 */
sealed class PaymentMethodSettingsEvent : UiEvent {
    object BackPressed : PaymentMethodSettingsEvent()

    object Cancel : PaymentMethodSettingsEvent()

    object Completed : PaymentMethodSettingsEvent()

    object Refresh : PaymentMethodSettingsEvent()

    object Delete : PaymentMethodSettingsEvent()

    /** Carries the callback that receives the activity result of adding a zentador. */
    data class AddZentador(val onActivityResultCallback: (ActivityResult) -> Unit) : PaymentMethodSettingsEvent()
}
