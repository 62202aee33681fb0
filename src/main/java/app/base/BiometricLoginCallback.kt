/*
 * Connects BiometricPrompt results to the login screen, and each outcome updates the fingerprint
 * icon through changeSwirlStateCallback. On success, accountRepository.onBiometricResult turns the
 * prompt result into a Result that holds the password. A success passes the password to onSuccess,
 * and a failure goes to onFailure with an error icon. An IllegalBlockSizeException in that failure
 * also clears the stored passcode and shows a dialog through showDialogCallback.
 */
package app.base

import androidx.biometric.BiometricPrompt
import app.account.AccountRepository
import app.common.TextSource
import app.common.literal
import app.common.resource
import app.res.AppResourceIds
import dialogs.DialogModel
import javax.crypto.IllegalBlockSizeException
import fingerprint.FingerprintIconView

/*
  - Biometric login callback
*/

class BiometricLoginCallback(
    private val accountRepository: AccountRepository,
    private val onSuccess: (password: String) -> Unit,
    private val changeSwirlStateCallback: (state: FingerprintIconView.FingerprintState, message: TextSource) -> Unit,
    private val showDialogCallback: (errorDialogModel: DialogModel.Basic) -> Unit,
    private val onFailure: (Throwable) -> Unit = {}
) :
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // Pressing the prompt's negative button turns the icon off with a blank message instead of
        // showing an error; every other error code shows the generic biometric error.
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            changeSwirlStateCallback(
                FingerprintIconView.FingerprintState.OFF, literal("")
            )
        } else {
            changeSwirlStateCallback(
                FingerprintIconView.FingerprintState.ERROR,
                resource(AppResourceIds.StringIds2.biometricError)
            )
        }
    }

    // BiometricPrompt calls this when a biometric is read but not recognised, so only the icon and
    // message change here.
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        changeSwirlStateCallback(
            FingerprintIconView.FingerprintState.ERROR,
            resource(AppResourceIds.StringIds2.biometricFailed)
        )
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        val password = accountRepository.onBiometricResult(result)
        if (password.isSuccess) {
            // onSuccess gets the password before the icon switches to ON.
            onSuccess(password.getOrThrow())
            changeSwirlStateCallback(
                FingerprintIconView.FingerprintState.ON,
                resource(AppResourceIds.StringIds2.biometricSucceeded)
            )
        }
        // This runs only when isSuccess was false, so the success and failure branches never both
        // run for one result.
        password.onFailure { e ->
            onFailure(e)
            changeSwirlStateCallback(
                FingerprintIconView.FingerprintState.ERROR,
                resource(AppResourceIds.StringIds2.biometricError)
            )

            // The stored key can no longer decrypt: reset it and tell the user
            if (e is IllegalBlockSizeException) {
                // The passcode is cleared before the dialog appears, so it is already reset
                // whatever the user does next.
                accountRepository.clearPasscode()
                val model = DialogModel.Basic(
                    title = resource(AppResourceIds.StringIds2.keyInvalidTitle),
                    message = resource(AppResourceIds.StringIds2.keyInvalidMessage),
                    positiveButton = DialogModel.ButtonSpec(
                        resource(AppResourceIds.StringIds2.keyInvalidButton), { true }
                    ),
                    cancellable = false
                )
                showDialogCallback(model)
            }
        }
    }

}
