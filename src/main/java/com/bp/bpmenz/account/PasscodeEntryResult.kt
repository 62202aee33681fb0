/*
 * Carries the passcodes collected by the entry screen back to its caller as typed results. Each
 * subclass's companion owns a result code and extra keys. toIntent packs the values on the screen
 * side, through the mode's finishWith method, and fromIntent unpacks them on the caller side,
 * through PasscodeEntryResultContract. The constructors are private, so instances come only from
 * fromIntent, and each fromIntent throws NullPointerException when an expected extra is absent.
 */
package com.bp.bpmenz.account

import android.content.Intent

sealed class PasscodeEntryResult {
    class FingerprintPasscodeResult private constructor(
        val existingPasscode: String
    ) : PasscodeEntryResult() {

        companion object {

            /**
             * The contract switches on 1001 to 1004, so these codes must stay distinct from one
             * another and from Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
             */
            internal const val RESULT_ID = 1001

            private const val EXTRA_FINGERPRINT_PASSCODE =
                "_FINGERPRINT_EXTRA_PASSCODE"


            fun fromIntent(intent: Intent): FingerprintPasscodeResult {
                val passcode = intent.getStringExtra(EXTRA_FINGERPRINT_PASSCODE)
                // getStringExtra returns null for a missing key, so the !! turns an intent without
                // this extra into a crash rather than a null result.
                return FingerprintPasscodeResult(
                    passcode!!
                )
            }

            /**
             * Writes under the same key that fromIntent reads, so toIntent("1234") round-trips to
             * a result whose existingPasscode is "1234".
             */
            fun toIntent(newPasscode: String): Intent {
                val intent = Intent()
                intent.putExtra(EXTRA_FINGERPRINT_PASSCODE, newPasscode)
                return intent
            }

        }
    }

    class AddPasscodeResult private constructor(
        val newPasscode: String
    ) : PasscodeEntryResult() {

        companion object {

            internal const val RESULT_ID = 1002

            private const val EXTRA_ADD_PASSCODE = "_ADD_EXTRA_PASSCODE"

            fun fromIntent(intent: Intent): AddPasscodeResult {
                val passcode = intent.getStringExtra(EXTRA_ADD_PASSCODE)
                return AddPasscodeResult(
                    passcode!!
                )
            }

            fun toIntent(newPasscode: String): Intent {
                val intent = Intent()
                intent.putExtra(EXTRA_ADD_PASSCODE, newPasscode)
                return intent
            }
        }

    }

    class RemovePasscodeResult private constructor(
        val existingPasscode: String
    ) : PasscodeEntryResult() {

        companion object {

            internal const val RESULT_ID = 1003
            private const val EXTRA_REMOVE_PASSCODE = "_REMOVE_EXTRA_PASSCODE"

            fun fromIntent(intent: Intent): RemovePasscodeResult {
                val passcode = intent.getStringExtra(EXTRA_REMOVE_PASSCODE)
                return RemovePasscodeResult(
                    passcode!!
                )
            }

            fun toIntent(existingPasscode: String): Intent {
                val intent = Intent()
                intent.putExtra(EXTRA_REMOVE_PASSCODE, existingPasscode)
                return intent
            }
        }
    }

    class ChangePasscodeResult private constructor(
        val existingPasscode: String,
        val newPasscode: String
    ) : PasscodeEntryResult() {

        companion object {

            internal const val RESULT_ID_ADD = 1004

            private const val EXTRA_CHANGE_EXISTING_PASSCODE = "_CHANGE_EXTRA_EXISTING_PASSCODE"
            private const val EXTRA_CHANGE_NEW_PASSCODE = "_CHANGE_EXTRA_NEW_PASSCODE"

            fun fromIntent(intent: Intent): ChangePasscodeResult {
                // Both extras are required; if either is absent, this throws before any result is
                // built.
                val existingPasscode = intent.getStringExtra(EXTRA_CHANGE_EXISTING_PASSCODE)!!
                val newPasscode = intent.getStringExtra(EXTRA_CHANGE_NEW_PASSCODE)!!
                return ChangePasscodeResult(
                    existingPasscode,
                    newPasscode
                )
            }

            fun toIntent(
                existingPasscode: String,
                newPasscode: String
            ): Intent {
                // Both values are written under separate keys so fromIntent can rebuild the pair.
                val intent = Intent()
                intent.putExtra(
                    EXTRA_CHANGE_EXISTING_PASSCODE,
                    existingPasscode
                )
                intent.putExtra(
                    EXTRA_CHANGE_NEW_PASSCODE,
                    newPasscode
                )
                return intent
            }
        }
    }
}
