/*
 * Chooses which passcode entry screen to open and defines how that screen reports back. A mode
 * object is stored as a serializable extra in the launch intent. When the screen is done, it calls
 * its mode's finishWith method, which sets a result code and a data intent built by the matching
 * PasscodeEntryResult companion. The type parameter R ties each mode to that result type, so
 * launchers made by registerForActivity or registerForFragment yield R through
 * PasscodeEntryResultContract.
 */
package com.bp.bpmenz.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import common.ResultLauncher
import java.io.Serializable

/**
 * viewMode is the numeric code each mode passes in; out R lets a mode with a specific result be
 * used where a mode with a more general result is expected.
 */
sealed class PasscodeEntryMode<out R : PasscodeEntryResult>(
    val viewMode: Int
) : Serializable {
    object FingerprintPasscodeMode : PasscodeEntryMode<PasscodeEntryResult.FingerprintPasscodeResult>(5) {
        /**
         * Only sets the result; the activity must still call finish() itself before the caller
         * receives it.
         */
        fun finishWithFingerprintResult(activity: Activity, existingPasscode: String) {
            activity.setResult(
                PasscodeEntryResult.FingerprintPasscodeResult.RESULT_ID,
                PasscodeEntryResult.FingerprintPasscodeResult.toIntent(existingPasscode)
            )
        }
    }

    object AddPasscodeMode : PasscodeEntryMode<PasscodeEntryResult.AddPasscodeResult>(2) {
        fun finishWithAddResult(activity: Activity, newPasscode: String) {
            activity.setResult(
                PasscodeEntryResult.AddPasscodeResult.RESULT_ID,
                PasscodeEntryResult.AddPasscodeResult.toIntent(newPasscode)
            )
        }
    }

    object RemovePasscodeMode : PasscodeEntryMode<PasscodeEntryResult.RemovePasscodeResult>(4) {
        fun finishWithRemoveResult(activity: Activity, existingPasscode: String) {
            activity.setResult(
                PasscodeEntryResult.RemovePasscodeResult.RESULT_ID,
                PasscodeEntryResult.RemovePasscodeResult.toIntent(existingPasscode)
            )
        }
    }

    /**
     * Unlike the other modes this is a class, so each instance holds its own pendingPasscode.
     */
    class ChangePasscodeMode : PasscodeEntryMode<PasscodeEntryResult.ChangePasscodeResult>(4) {

        companion object {
            @Suppress("unused")
            fun createChangePasscodeLauncher(fragment: Fragment): ResultLauncher<PasscodeEntryResult.ChangePasscodeResult> {
                return ChangePasscodeMode().registerForFragment(fragment)
            }
        }

        var pendingPasscode: String? = null

        fun finishWithChangeResult(
            activity: Activity,
            existingPasscode: String,
            newPasscode: String
        ) {
            // Cleared before the result is set, so the instance holds no passcode once the change
            // has been reported.
            pendingPasscode = null
            activity.setResult(
                PasscodeEntryResult.ChangePasscodeResult.RESULT_ID_ADD,
                PasscodeEntryResult.ChangePasscodeResult.toIntent(existingPasscode, newPasscode)
            )
        }
    }

    fun makeLaunchIntent(
        context: Context,
        toActivityClass: Class<*> = PasscodeEntryActivity::class.java
    ): Intent {
        val intent = Intent(context, toActivityClass)
        // Stores the mode itself, so the receiver gets its type, its viewMode and any
        // pendingPasscode.
        intent.putExtra("_EXTRA_PASSCODE_ENTRY_MODE", this)
        return intent
    }

    fun registerForActivity(activity: ComponentActivity): ResultLauncher<R> {
        return ResultLauncher(activity, PasscodeEntryResultContract<R>()) { makeLaunchIntent(activity) }
    }

    fun registerForFragment(fragment: Fragment): ResultLauncher<R> {
        // requireContext() throws IllegalStateException if the fragment is not attached when the
        // launcher builds the intent.
        return ResultLauncher(fragment, PasscodeEntryResultContract<R>()) { makeLaunchIntent(fragment.requireContext()) }
    }

    /**
     * An empty companion lets other code add extension functions on PasscodeEntryMode.Companion.
     */
    companion object
}
