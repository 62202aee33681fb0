/*
 * Network work is exposed as a Flow of Result, while the sign-in, passcode and biometric checks
 * are plain synchronous calls.
 */
package app.account

import androidx.biometric.BiometricPrompt
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.PasscodeConstraints
import com.bp.bpmenz.models.account.ResendConfirmationResult
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.dashboard.BackendNotifications
import javax.crypto.Cipher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user's account: details, passcode and notifications. Each call returns a cold flow
 * that sends its request when collected.
 */
interface AccountRepository {
    /**
     * Mutable, so holders of the repository can push a new passcode state themselves, unlike
     * accountSetupPending, which is read-only.
     */
    val passcodeState: MutableStateFlow<Boolean>

    val accountSetupPending: StateFlow<Boolean>

    fun isSignedIn(): Boolean

    fun isPasscodeRequired(): Boolean

    fun getUser(): Flow<Result<User>>

    fun validateUserPasscode(passcode: String): Flow<Result<BaseResponse>>

    fun validateUserPassword(password: String): Flow<Result<BaseResponse>>

    fun removeUser(): Flow<Result<BaseResponse>>

    fun confirmSMSCode(code: String): Flow<Result<BaseResponse>>

    fun resendConfirmation(): Flow<Result<ResendConfirmationResult>>

    fun updateUserDetails(firstName: String, lastName: String): Flow<Result<User>>

    fun updateUserShowBusyTime(showBusyTime: Boolean): Flow<Result<User>>

    fun updateUserPhone(phone: String): Flow<Result<User>>

    fun updateUserEmail(email: String): Flow<Result<User>>

    fun changeUserPassword(oldPassword: String, newPassword: String): Flow<Result<BaseResponse>>

    /**
     * Takes the old password, not a passcode, unlike changeUserPasscode.
     */
    fun removeUserPasscode(oldPassword: String): Flow<Result<PasscodeConstraints.Wrapper>>

    fun changeUserPasscode(oldPasscode: String, newPasscode: String): Flow<Result<PasscodeConstraints.Wrapper>>

    /**
     * Unlike the calls above, setPasscode and clearPasscode return neither a flow nor a Result.
     */
    fun setPasscode(passcode: String)

    fun clearPasscode()

    fun isBiometricAvailable(): Boolean

    fun getNotifications(): Flow<Result<BackendNotifications>>

    fun notificationDelivered(notificationId: String): Flow<Result<BaseResponse>>

    /**
     * Turns a biometric prompt's result into a Result of String; it pairs with getCipher, whose
     * cipher is nullable, so callers must handle having none.
     */
    fun onBiometricResult(result: BiometricPrompt.AuthenticationResult): Result<String>

    fun getCipher(): Cipher?
}
