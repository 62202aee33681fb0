/*
 * Wraps each AccountApi call in a cold flow that emits one result, sending the locally stored auth
 * token and user id from the base repository. Reading the user and updating names or busy time
 * write the returned user back to AppPreferences, so later local reads such as isPasscodeRequired
 * and accountSetupPending see the server copy. Passcode handling keeps three stores in step: the
 * encrypted preferences entry, the fingerprint flag in AppPreferences and the passcodeState flow.
 * A biometric prompt result is turned back into the stored passcode by decrypting with the cipher
 * that the prompt's crypto object carries.
 */
package app.account

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import app.base.BaseRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AnalyticsManager.UserProperty.HasAasfProperty
import com.bp.bpmenz.app.AnalyticsManager.UserProperty.HasOpenLoopCardProperty
import com.bp.bpmenz.app.AnalyticsManager.UserProperty.HasPasscodeProperty
import com.bp.bpmenz.app.AnalyticsManager.UserProperty.HasZentaDorProperty
import com.bp.bpmenz.app.AppDependencies
import app.network.ApiResponse
import com.bp.bpmenz.app.data.AppPreferences
import com.bp.bpmenz.app.data.EncryptedPreferences
import com.bp.bpmenz.app.data.StorageKey
import com.bp.bpmenz.models.postbody.ChangePasscodeData
import com.bp.bpmenz.models.postbody.ChangePasswordData
import com.bp.bpmenz.models.postbody.ConfirmUser
import com.bp.bpmenz.models.postbody.UpdateUser
import javax.crypto.Cipher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class AccountRepositoryImpl(
    biometricManager: BiometricManager,
    private val api: AccountApi,
    private val encryptedPreferences: EncryptedPreferences<StorageKey>,
    private val localEntity: AppPreferences,
    private val analytics: AnalyticsManager
) : BaseRepository(localEntity, analytics), AccountRepository {

    /**
     * Checked once at construction and for strong biometrics only; isBiometricAvailable returns
     * this cached value, so an enrolment change later in the object's life is not seen.
     */
    private val biometricAvailable = biometricManager.canAuthenticate(
        BiometricManager.Authenticators.BIOMETRIC_STRONG
    ) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Runs the request and converts its ApiResponse through the getResult extension, so the public
     * methods below emit that converted result rather than the raw response.
     */
    private suspend fun <T> getResult(request: suspend () -> ApiResponse<T>) = request().getResult()

    /**
     * Starts from the saved fingerprint flag and is kept in step with it by setPasscode,
     * clearPasscode and a failed encrypted write; changeUserPasscode reads it to decide whether to
     * store the new passcode.
     */
    override val passcodeState = MutableStateFlow(localEntity.isFingerprintEnabled)

    // Signed in with a token but the user's details are not saved yet.
    override val accountSetupPending: StateFlow<Boolean>
        get() = MutableStateFlow(localEntity.getUser() == null)

    /**
     * Only the presence of a stored token counts; the token's validity is not checked here.
     */
    override fun isSignedIn() = localEntity.getAuthToken() != null

    /**
     * With no saved user this answers false, so no passcode is required.
     */
    override fun isPasscodeRequired() = localEntity.getUser()?.passcodeConstraintsEnabled() ?: false

    /**
     * Analytics properties are set through the global AppDependencies analytics instance, and only
     * after a successful fetch has saved the user, so they describe the user held locally; a
     * failed result is still emitted to the collector.
     */
    override fun getUser() = flow {
        val result = getResult { api.getUser(getLocalAuthToken()) }
        if (result.isSuccess) {
            val user = result.getOrThrow()
            localEntity.saveUser(user)

            with(AppDependencies.instance.analytics) {
                setUserId(user.userId)
                setBooleanUserProperty(HasAasfProperty, user.syvalioCards.isNotEmpty())
                setBooleanUserProperty(HasZentaDorProperty, user.fuelcards.isNotEmpty())
                setBooleanUserProperty(HasOpenLoopCardProperty, user.openLoopCards.isNotEmpty())
                setBooleanUserProperty(HasPasscodeProperty, user.passcodeConstraintsEnabled())
            }
        }
        emit(result)
    }

    /**
     * Passcode and password checks share api.validate and differ only in the single map key sent,
     * "passcode" or "password".
     */
    override fun validateUserPasscode(passcode: String) = flow {
        emit(
            getResult {
                api.validate(
                    getLocalAuthToken(),
                    getLocalUserId(),
                    mapOf("passcode" to passcode)
                )
            }
        )
    }

    override fun validateUserPassword(password: String) = flow {
        emit(
            getResult {
                api.validate(
                    getLocalAuthToken(),
                    getLocalUserId(),
                    mapOf("password" to password)
                )
            }
        )
    }

    override fun removeUser() = flow {
        emit(
            getResult {
                api.deleteUser(getLocalAuthToken(), getLocalUserId())
            }
        )
    }

    /**
     * SMS confirmation and resend send only the local user id, with no auth token, unlike the
     * other calls here.
     */
    override fun confirmSMSCode(code: String) = flow {
        emit(
            getResult {
                api.confirmSms(
                    getLocalUserId(),
                    ConfirmUser(code, ConfirmUser.phoneChangeType)
                )
            }
        )
    }

    /**
     * The resend reuses ConfirmUser with an empty code and the phone-change type.
     */
    override fun resendConfirmation() = flow {
        emit(
            getResult {
                api.resendConfirmation(
                    getLocalUserId(),
                    ConfirmUser("", ConfirmUser.phoneChangeType)
                )
            }
        )
    }

    /**
     * Inside user.run the firstName and lastName parameters shadow the user's properties of the
     * same name; a missing email or phone becomes an empty string and the saved showBusyTime is
     * kept. The lambda's last expression hands result back to withLocalUserSuspend.
     */
    override fun updateUserDetails(firstName: String, lastName: String) = flow {
        withLocalUserSuspend { user ->
            val result = getResult {
                api.updateDetails(
                    getLocalAuthToken(),
                    getLocalUserId(),
                    user.run {
                        UpdateUser(firstName, lastName, email ?: "", phone ?: "", showBusyTime)
                    }
                )
            }
            if (result.isSuccess) {
                localEntity.saveUser(result.getOrThrow())
            }
            emit(result)
            result
        }
    }

    /**
     * Only busy time changes: inside user.run the showBusyTime parameter shadows the user's
     * property, while the other fields come from the saved user with empty strings for nulls.
     */
    override fun updateUserShowBusyTime(showBusyTime: Boolean) = flow {
        withLocalUserSuspend { user ->
            val result = getResult {
                api.updateDetails(
                    getLocalAuthToken(),
                    getLocalUserId(),
                    user.run {
                        UpdateUser(
                            firstName ?: "",
                            lastName ?: "",
                            email ?: "",
                            phone ?: "",
                            showBusyTime
                        )
                    }
                )
            }

            if (result.isSuccess) {
                localEntity.saveUser(result.getOrThrow())
            }

            emit(result)
            result
        }
    }

    /**
     * Phone and email updates do not save the returned user locally, unlike the name and busy-time
     * updates, so the stored user keeps its old value until getUser is collected again.
     */
    override fun updateUserPhone(phone: String) = flow {
        withLocalUserSuspend { user ->
            val result = getResult {
                api.updatePhone(getLocalAuthToken(), getLocalUserId(), user.run {
                    // Here the phone parameter shadows the user's phone, so the new number is sent
                    // with the other saved fields.
                    UpdateUser(firstName ?: "", lastName ?: "", email ?: "", phone, showBusyTime)
                })
            }
            emit(result)
            result
        }
    }

    override fun updateUserEmail(email: String) = flow {
        withLocalUserSuspend { user ->
            val result = getResult {
                api.updateEmail(getLocalAuthToken(), getLocalUserId(), user.run {
                    // The email parameter shadows the user's email in the same way.
                    UpdateUser(firstName ?: "", lastName ?: "", email, phone ?: "", showBusyTime)
                })
            }
            emit(result)
            result
        }
    }

    override fun changeUserPassword(oldPassword: String, newPassword: String) = flow {
        // The saved user is ignored; only the old and new password travel in ChangePasswordData.
        withLocalUserSuspend { _ ->
            val result = getResult {
                api.changePassword(
                    getLocalAuthToken(), getLocalUserId(), ChangePasswordData(
                        oldPassword, newPassword
                    )
                )
            }
            emit(result)
            result
        }
    }

    /**
     * The old passcode is sent under the "passcode" key; the local passcode stores are not touched
     * on success.
     */
    override fun removeUserPasscode(oldPassword: String) = flow {
        emit(
            getResult {
                api.removePasscode(
                    getLocalAuthToken(),
                    getLocalUserId(),
                    mapOf("passcode" to oldPassword)
                )
            }
        )
    }

    override fun changeUserPasscode(oldPasscode: String, newPasscode: String) = flow {
        val result = getResult {
            api.changePasscode(
                getLocalAuthToken(), getLocalUserId(), ChangePasscodeData(
                    oldPasscode, newPasscode
                )
            )
        }

        // The new passcode is stored only when passcode unlock is already on, so a successful
        // change made while it is off leaves the encrypted entry as it was.
        if (result.isSuccess) {
            if (passcodeState.value) {
                setPasscode(newPasscode)
            }
        }

        emit(result)
    }

    /**
     * Writes only when strong biometrics are available. Any throwable from the encrypted write
     * turns fingerprint unlock off in both the preference and passcodeState.
     */
    private fun storePasscode(passcode: String) {
        if (isBiometricAvailable()) {
            try {
                encryptedPreferences.put(StorageKey.ALIAS_KEY_PASSCODE, passcode)
            } catch (e: Throwable) {
                localEntity.setFingerprintEnabled(false)
                passcodeState.value = false
            }
        }
    }

    override fun setPasscode(passcode: String) {
        // An empty passcode is treated as a request to clear; otherwise the passcode is stored
        // first, and then the flag and passcodeState are set to true.
        if (passcode.isEmpty()) clearPasscode() else {
            storePasscode(passcode)
            localEntity.setFingerprintEnabled(true)
            passcodeState.value = true
        }
    }

    override fun clearPasscode() {
        // Overwrites the encrypted entry with an empty string, when biometrics are available,
        // rather than removing the key.
        storePasscode("")
        localEntity.setFingerprintEnabled(false)
        passcodeState.value = false
    }

    override fun isBiometricAvailable() = biometricAvailable

    override fun getNotifications() = flow {
        emit(getResult { api.getNotifications(getLocalAuthToken(), getLocalUserId()) })
    }

    override fun notificationDelivered(notificationId: String) =
        flow {
            emit(
                getResult {
                    // The id goes through Kotlin's locale-independent lowercase, so "AB12-CD" is
                    // sent as "ab12-cd".
                    api.notificationDelivered(
                        getLocalAuthToken(),
                        getLocalUserId(),
                        notificationId.lowercase()
                    )
                }
            )
        }

    /**
     * The return inside let exits the function with the decrypt result directly. The failure
     * branch is reached only when the prompt result has no crypto object or no cipher.
     */
    override fun onBiometricResult(result: BiometricPrompt.AuthenticationResult): Result<String> =
        result.cryptoObject?.cipher?.let { cipher ->
            return encryptedPreferences.get(StorageKey.ALIAS_KEY_PASSCODE, cipher)
        } ?: Result.failure(Throwable("No cipher object"))

    /**
     * Hands out the decrypt cipher from encrypted preferences, which can be null.
     */
    override fun getCipher(): Cipher? {
        return encryptedPreferences.getDecryptCipher()
    }
}
