/*
 * Logs a throwable's message to analytics with "W" and the passcode fragment's TAG. It uses
 * "Unknown error" when the message is null.
 */
package com.bp.bpmenz.fenbenex

import com.bp.bpmenz.app.AppDependencies

internal object ErrorLogAction : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        AppDependencies.container.analytics.logMessage(throwable.message ?: "Unknown error", "W", FenbeNexWithPasscodeFragment.TAG)
    }
}
