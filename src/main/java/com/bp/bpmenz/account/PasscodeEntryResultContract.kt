/*
 * Adapts passcode entry to the Activity Result API: the launch intent passes through unchanged,
 * and the returned code and data become the launcher's result type.
 */
package com.bp.bpmenz.account

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class PasscodeEntryResultContract<R : PasscodeEntryResult> :
    ActivityResultContract<Intent, R?>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    @Suppress("unchecked_cast")
    override fun parseResult(resultCode: Int, intent: Intent?): R? {
        if (intent == null) return null
        return when (resultCode) {
            PasscodeEntryResult.FingerprintPasscodeResult.RESULT_ID -> {
                PasscodeEntryResult.FingerprintPasscodeResult.fromIntent(
                    intent
                )
            }
            PasscodeEntryResult.AddPasscodeResult.RESULT_ID -> {
                PasscodeEntryResult.AddPasscodeResult.fromIntent(
                    intent
                )
            }
            PasscodeEntryResult.RemovePasscodeResult.RESULT_ID -> {
                PasscodeEntryResult.RemovePasscodeResult.fromIntent(
                    intent
                )
            }
            PasscodeEntryResult.ChangePasscodeResult.RESULT_ID_ADD -> {
                PasscodeEntryResult.ChangePasscodeResult.fromIntent(
                    intent
                )
            }
            else -> null
        } as R?
    }
}
