/*
 * Implements DataManager by combining a remote API source with a local preferences store. Network
 * calls attach the stored bearer token, and user-scoped endpoints also attach the stored user's
 * id. authenticate and registerFeature write their results back to local storage when the call
 * succeeds. Most other members hand straight through to AppPreferences, and many appear under
 * several names, so different names can read and write the same stored value. The stored user is
 * the shared precondition: requireUser-based members throw without one and useUser logs the app
 * out, while readUser and whenUserPresent simply skip.
 */
package com.bp.bpmenz.app.data

import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.UnexpectedNullUserException
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.FeatureRegistrationRequestBody
import com.bp.bpmenz.models.FeatureRegistrationType
import com.bp.bpmenz.models.LocalFlag
import com.bp.bpmenz.models.account.AuthenticationToken
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.fenbenex.PreAuthOption
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.PreAuthOptionSn
import com.bp.bpmenz.models.postbody.AuthenticateUser
import com.bp.bpmenz.models.postbody.RevokeAccessTokenData
import com.fentetec.mobile.sdk.FentetecMobile
import io.reactivex.Single
import com.bp.bpmenz.models.HelpScreensList
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.models.rewards.QrDetailInfo
import java.util.Locale

class AccountRepository
constructor(
        private val mRemoteEntity: AccountRemoteRepository,
        private val mLocalEntity: AppPreferences) : DataManager {

    private val simpleName = AccountRepository::class.java.simpleName
    // Read once at construction from the remote repository, so a later change to that property is
    // not seen here.
    private val idlingResource = mRemoteEntity.remoteIdlingResource

    // Runs success with the stored user's id. When no user is stored, useUser has already
    // triggered logout and logged the analytics message, and then this throws
    // UnexpectedNullUserException. Because of the elvis, a success lambda that itself returns null
    // also ends in that exception.
    private fun <T> requireUser(success: (String) -> T) = useUser { user ->
        success(user.userId)
    } ?: throw UnexpectedNullUserException()

    // Returns success(user) when a user is stored. Otherwise, as a side effect, it triggers
    // application logout, logs an analytics message and returns null. Use readUser or
    // whenUserPresent to check for a user without logging out.
    override fun <T> useUser(success: (User) -> T): T? {
        with(mLocalEntity.getUser()) {
            // The return inside let is a non-local return from useUser, so the logout and logging
            // below run only when getUser() gave null.
            this?.let { return success(it) }
            BPMeApplication.logOut()
            AppDependencies.instance.analytics.logMessage(
                    "Attempted to fetch local user when it is null. Logging out."
            )
            return null
        }
    }

    // When no token is stored, bearerToken supplies an empty string, and the request is still made
    // with it.
    override fun getHelpScreens(screenKey: String) = mRemoteEntity.getHelpScreen(bearerToken, screenKey)

    // Also accepts null, which clearAccountData uses to reset the stored token.
    fun saveAuthToken(authenticationToken: AuthenticationToken?) {
        mLocalEntity.saveAuthToken(authenticationToken)
    }

    // Checks only that a token is present, not whether it is still valid; isLoggedIn relies on
    // this check.
    override fun hasAuthToken(): Boolean {
        return mLocalEntity.getAuthToken() != null
    }

    override fun getAuthToken(): AuthenticationToken? {
        return mLocalEntity.getAuthToken()
    }

    // Order is irrelevant here; token, user and fingerprint flag are all reset locally before the
    // FentetecMobile calls.
    override fun clearAccountData() {
        // Resets the token, the user and the fingerprint flag, so hasAuthToken, isRegistered and
        // isBiometricEnabled all report false afterwards.
        mLocalEntity.apply {
            saveAuthToken(null)
            saveUser(null)
            setFingerprintEnabled(false)
        }
        // A new FentetecMobile instance is constructed for each of the two calls.
        FentetecMobile().f(null, null)
        FentetecMobile().b(7, null)
    }

    // Feature flags are stored per user id, so the same feature can have different state for
    // different users on one device.
    override fun markFeatureSeen(featureRegistrationType: FeatureRegistrationType) = requireUser { userId ->
        mLocalEntity.markFeatureSeen(userId, featureRegistrationType)
    }

    override fun markFeatureActioned(featureRegistrationType: FeatureRegistrationType) = requireUser { userId ->
        mLocalEntity.markFeatureActioned(userId, featureRegistrationType)
    }

    override fun isLocalFlagSet(flag: LocalFlag) = mLocalEntity.isLocalFlagSet(flag)

    override fun setLocalFlag(flag: LocalFlag, value: Boolean) = mLocalEntity.setLocalFlag(flag, value)

    override fun isFeatureActioned(featureRegistrationType: FeatureRegistrationType) = requireUser { userId ->
        mLocalEntity.isFeatureActioned(userId, featureRegistrationType)
    }

    // doOnSuccess stores the token before the value reaches downstream subscribers. An error
    // emission leaves the stored token unchanged.
    override fun authenticate(requestBody: AuthenticateUser) =
            mRemoteEntity.authenticate(requestBody).doOnSuccess(::saveAuthToken)

    // Falls back to an empty string, so callers always get a non-null value even before login.
    override val bearerToken
        get() = mLocalEntity.bearerToken ?: ""

    override fun revokeAccessToken(requestBody: RevokeAccessTokenData): Single<BaseResponse> =
            mRemoteEntity.revokeAccessToken(bearerToken, requestBody)

    override fun getPreviouslySelectedPaymentId(): String? = mLocalEntity.getPreviouslySelectedPaymentId()
    override fun clearPreviouslySelectedPaymentId() {
        mLocalEntity.clearPreviouslySelectedPaymentId()
    }

    override fun setPreviouslySelectedPaymentId(paymentId: String?) {
        mLocalEntity.setPreviouslySelectedPaymentId(paymentId)
    }

    // Calls exactly one of the two callbacks. Because also returns the non-null user, failure runs
    // only when no user is stored, and no logout happens, unlike useUser.
    override fun whenUserPresent(success: (User) -> Unit, failure: () -> Unit) {
        mLocalEntity.getUser()?.also {
            success(it)
        } ?: failure()
    }

    // requireUser runs when this method is called, not on subscription. With no stored user, it
    // throws synchronously before any Single exists, instead of emitting an error.
    override fun getPaymentMethods(requestId: String) =
            mRemoteEntity.getOpenLoopPaymentMethod(bearerToken, requireUser { it }, requestId)

    override fun isFeatureRegistered(featureRegistrationType: FeatureRegistrationType) = requireUser { userId ->
        mLocalEntity.isFeatureRegistered(userId, featureRegistrationType)
    }

    // Writes the same local registered mark as saveFeatureRegistration.
    fun reloadFeatureRegistration(featureRegistrationType: FeatureRegistrationType) = requireUser { userId ->
        mLocalEntity.markFeatureRegistered(userId, featureRegistrationType)
    }

    // The user id is resolved when the method is called, and the feature is marked registered
    // locally only after a successful response. If the user is cleared before the response, the
    // requireUser inside doOnSuccess throws, and RxJava delivers that as an error on the returned
    // Single.
    override fun registerFeature(featureRegistrationType: FeatureRegistrationType, featureRegistrationRequestBody: FeatureRegistrationRequestBody) =
            requireUser { userId ->
                mRemoteEntity.registerFeature(bearerToken, userId, featureRegistrationType, featureRegistrationRequestBody).doOnSuccess {
                    // Without this line, isFeatureRegistered and canRegisterFeature would not
                    // reflect the server-side registration.
                    reloadFeatureRegistration(featureRegistrationType)
                }
            }

    override fun getDirections(originLatitude: Double, originLongitude: Double, destinationLatitude: Double, destinationLongitude: Double) =
            mRemoteEntity.getDirections(bearerToken, originLatitude, originLongitude, destinationLatitude, destinationLongitude)

    override fun getQrCodes() = mLocalEntity.getQrCodes()

    override fun getWbcKeyTag() = mLocalEntity.getWbcKeyTag()

    override fun getRedeemMaskedPan() = mLocalEntity.getRedeemMaskedPan()

    override fun clearMaskedPans() {
        mLocalEntity.clearMaskedPans()
    }

    override fun getRedeemMaskedPanQr() = mLocalEntity.getRedeemMaskedPanQr()

    override fun getMaxLinesPerOrder() = mLocalEntity.maxLinesPerOrder

    override fun isOdometerTipsSeen() = mLocalEntity.getIsOdoMeterTipsSeen()

    override fun setOdometerTipsSeen(hasSeen: Boolean) {
        mLocalEntity.setOdoMeterTipsSeen(hasSeen)
    }

    override fun setWbcTooltipDismissed(tooltipShown: Boolean) {
        mLocalEntity.setWbcTooltipDismissed(tooltipShown)
    }

    override fun isWbcTooltipDismissed() = mLocalEntity.isWbcTooltipDismissed()

    override fun getPicSessionPaymentMethod(): PaymentMethod? = mLocalEntity.getPicSessionPaymentMethod()


    override fun setWbcMenuItemTooltipSeen(tooltipDismissed: Boolean) {
        mLocalEntity.setWbcMenuItemTooltipSeen(tooltipDismissed)
    }

    override fun isWbcMenuItemTooltipSeen() = mLocalEntity.isWbcMenuItemTooltipSeen()

    override fun setCoffeeFavouriteSiteTooltip(tooltipShown: Boolean) {
        mLocalEntity.setCoffeeFavouriteSiteTooltip(tooltipShown)
    }

    override fun isCoffeeFavouriteSiteTooltipShown() = mLocalEntity.getCoffeeFavouriteSiteTooltipSeen()

    override fun setWbcPrepayPreviouslySelected(hasPreviouslySelected: Boolean) {
        mLocalEntity.setWbcPrepayPreviouslySelected(hasPreviouslySelected)
    }

    override fun isWbcPrepayPreviouslySelected() = mLocalEntity.hasPreviouslySelectedPrepay()

    // Id and status are always overwritten. The payment method is written only when it is
    // non-null, so a session without one keeps the previously stored payment method.
    override fun savePicSession(session: FenbeNexSession) {
        with(mLocalEntity) {
            setPicSessionId(session.id)
            setPicSessionStatus(session.status)
            session.paymentMethod?.let { setPicSessionPaymentMethod(it) }
        }
    }

    override fun savePicSessionCost(sessionCost: PreAuthOption) {
        mLocalEntity.savePicSessionCost(sessionCost)
    }

    override fun getPicSessionCost(): PreAuthOption? = mLocalEntity.getPicSessionCost()

    override fun getPicSessionPump(): String? = mLocalEntity.getPicSessionPump()

    override fun setPicSessionPump(sessionPump: String) {
        mLocalEntity.setPicSessionPump(sessionPump)
    }

    override fun getPicSessionProduct(): String? = mLocalEntity.getPicSessionProduct()

    override fun setPicSessionProduct(sessionProduct: String) {
        mLocalEntity.setPicSessionProduct(sessionProduct)
    }

    override fun setUsername(username: String) {
        mLocalEntity.setUsername(username)
    }

    override fun getUsername(): String? = mLocalEntity.getUsername()

    override fun hasPicSession(): Boolean = mLocalEntity.hasPicSession()

    override fun getPicSessionId(): String? = mLocalEntity.getPicSessionId()

    override fun getPicSessionStatus(): String? = mLocalEntity.getPicSessionStatus()

    override fun clearPicSession() {
        mLocalEntity.clearPicSession()
    }

    override fun isPicTooltipShown(): Boolean = mLocalEntity.getIsPicTooltipShown()

    override fun setPicTooltipsEnabled(enabled: Boolean) {
        mLocalEntity.setPicTooltipsShown(enabled)
    }

    // Writes the same id, status and payment method slots as savePicSession, so saving either
    // session kind overwrites the other's values.
    override fun savePicSnSession(session: FenbeNexSnSession) {
        with(mLocalEntity) {
            setPicSessionId(session.id)
            setPicSessionStatus(session.status)
            session.paymentMethod?.let { setPicSessionPaymentMethod(it) }
        }
    }

    override fun getWhatsNewLastSeenVersion(): Int = mLocalEntity.getWhatsNewLastSeenVersion()

    override fun setWhatsNewLastSeenVersion(version: Int) {
        mLocalEntity.setWhatsNewLastSeenVersion(version)
    }

    override fun getPicSnSessionCost(): PreAuthOptionSn? = mLocalEntity.getPicSnSessionCost()

    override fun savePicSnSessionCost(sessionCost: PreAuthOptionSn) {
        mLocalEntity.savePicSnSessionCost(sessionCost)
    }

    override fun isTruckstopAasfSeen(): Boolean = mLocalEntity.getIsTruckstopAasfSeen()

    override fun setTruckstopAasfSeen(enabled: Boolean) {
        mLocalEntity.setTruckstopAasfSeen(enabled)
    }

    // Read straight from preferences and may be null, unlike bearerToken, which substitutes an
    // empty string.
    override val accessToken: String?
        get() = mLocalEntity.accessToken

    override var isCleanInstall: Boolean
        get() = mLocalEntity.isCleanInstall
        set(isClean: Boolean) {
            mLocalEntity.setCleanInstall(isClean)
        }

    // The DataManager members under their older names, over the same stored values.
    override fun setSessionPump(sessionPump: String) = setPicSessionPump(sessionPump)
    override fun getSessionPump(): String? = getPicSessionPump()
    override fun setPreAuthOption(sessionCost: PreAuthOption) = savePicSessionCost(sessionCost)
    override fun setSessionProduct(sessionProduct: String) = setPicSessionProduct(sessionProduct)
    override fun getPreAuthOption(): PreAuthOption? = getPicSessionCost()
    override fun clearPreAuthOptions() {
        mLocalEntity.clearPreAuthOptions()
    }
    override fun getSessionId(): String? = getPicSessionId()
    override fun setPreAuthOptionSn(sessionCost: PreAuthOptionSn) = savePicSnSessionCost(sessionCost)
    override fun getPreAuthOptionSn(): PreAuthOptionSn? = getPicSnSessionCost()
    // The negation of isFeatureRegistered, so it also throws when no user is stored.
    override fun canRegisterFeature(featureRegistrationType: FeatureRegistrationType) = !isFeatureRegistered(featureRegistrationType)
    override fun saveFeatureRegistration(featureRegistrationType: FeatureRegistrationType) = requireUser { userId ->
        mLocalEntity.markFeatureRegistered(userId, featureRegistrationType)
    }
    override fun removeFeatureRegistration(featureRegistrationType: FeatureRegistrationType) = requireUser { userId ->
        mLocalEntity.unmarkFeatureRegistered(userId, featureRegistrationType)
    }
    override fun setPreviouslySelected(hasPreviouslySelected: Boolean) = setWbcPrepayPreviouslySelected(hasPreviouslySelected)
    override fun isPreviouslySelected(): Boolean = isWbcPrepayPreviouslySelected()
    override fun setVersion(version: Int) = setWhatsNewLastSeenVersion(version)
    override fun getVersion(): Int = getWhatsNewLastSeenVersion()
    override fun setTooltipShown(tooltipShown: Boolean) = setPicTooltipsEnabled(tooltipShown)
    override fun getRetryCount(): Int = mLocalEntity.getStoredInt(KEY_RETRY_COUNT)
    override fun getAuthenticationToken(): AuthenticationToken? = getAuthToken()
    override fun getRefreshToken(): String? = getAuthToken()?.refreshToken
    override fun hasFlag(flag: LocalFlag): Boolean = isLocalFlagSet(flag)
    override fun setFlag(flag: LocalFlag, value: Boolean) = setLocalFlag(flag, value)
    // Taken from the device's default locale, not from a stored setting; for an English locale
    // this is "en".
    override fun getAppLanguage(): String? = Locale.getDefault().language
    override fun authenticateUser(requestBody: AuthenticateUser): Single<AuthenticationToken> = authenticate(requestBody)
    // Writes KEY_LOGGED_IN, but isLoggedIn on the next line reads token presence instead of this
    // key.
    override fun setLoggedIn(b: Boolean) = mLocalEntity.setStoredBoolean(KEY_LOGGED_IN, b)
    override fun isLoggedIn(): Boolean = hasAuthToken()
    // Checks for a stored user without the logout side effect of useUser.
    override fun isRegistered(): Boolean = mLocalEntity.getUser() != null
    override fun isOnboardingComplete(): Boolean = mLocalEntity.getStoredBoolean(KEY_ONBOARDING_COMPLETE)
    override fun isBiometricEnabled(): Boolean = mLocalEntity.isFingerprintEnabled
    override fun setBiometricEnabled(enabled: Boolean) = mLocalEntity.setFingerprintEnabled(enabled)
    // Read from the stored user's terms state, not from KEY_TERMS_ACCEPTED, and false when no user
    // is stored.
    override fun isTermsAccepted(): Boolean = mLocalEntity.getUser()?.isCurrentTCsAccepted() ?: false
    override fun setTermsAccepted(isClean: Boolean) = mLocalEntity.setStoredBoolean(KEY_TERMS_ACCEPTED, isClean)
    override fun setTooltipDismissed(tooltipDismissed: Boolean) = setWbcTooltipDismissed(tooltipDismissed)
    override fun isTooltipDismissed(): Boolean = isWbcTooltipDismissed()
    override fun setTutorialSeen(hasSeen: Boolean) = setOdometerTipsSeen(hasSeen)
    override fun isTutorialSeen(): Boolean = isOdometerTipsSeen()
    override fun setNotificationsEnabled(b: Boolean) = mLocalEntity.setStoredBoolean(KEY_NOTIFICATIONS_ENABLED, b)
    // False when no user is stored.
    override fun isPinRequired(): Boolean = mLocalEntity.getUser()?.passcodeConstraintsEnabled() ?: false
    // Same behaviour as getPaymentMethods, including the synchronous throw when no user is stored.
    override fun fetchPaymentMethod(requestId: String): Single<PaymentMethodWrapper> = getPaymentMethods(requestId)
    override fun fetchHelpScreens(screenKey: String): Single<HelpScreensList> = getHelpScreens(screenKey)
    override fun clearSession() = clearPicSession()
    override fun getPaymentMethod(): PaymentMethod? = getPicSessionPaymentMethod()
    override fun getPinCode(): String? = mLocalEntity.getStoredString(KEY_PIN_CODE)
    override fun getPaymentId(): String? = getPreviouslySelectedPaymentId()
    override fun setPaymentId(paymentId: String?) = setPreviouslySelectedPaymentId(paymentId)
    override fun isQuickPayEnabled(): Boolean = mLocalEntity.getStoredBoolean(KEY_QUICK_PAY_ENABLED)
    override fun getKeyTag(): KeyTag? = getWbcKeyTag()
    override fun setFenbeNexSession(session: FenbeNexSession) = savePicSession(session)
    override fun setFenbeNexSnSession(session: FenbeNexSnSession) = savePicSnSession(session)
    override fun getUserEmail(): String? = mLocalEntity.getUser()?.email
    override fun getQrDetailInfo(): QrDetailInfo? = getQrCodes()
    // Gives an empty string when nothing is stored under the key.
    override fun getCurrentScreen(): String = mLocalEntity.getStoredString(KEY_CURRENT_SCREEN) ?: ""
    override fun getDeviceId(): String? = mLocalEntity.getStoredString(KEY_DEVICE_ID)
    override fun logout() = clearAccountData()
    // Clears account data first, then the session, then the pre-auth options; callers are logged
    // out as well as losing session state.
    override fun clearAll() {
        clearAccountData()
        clearPicSession()
        clearPreAuthOptions()
    }
    override fun loadUser(success: (User) -> Unit, failure: () -> Unit) = whenUserPresent(success, failure)
    // Returns null without calling success when no user is stored, and does not log out.
    override fun <T> readUser(success: (User) -> T): T? = mLocalEntity.getUser()?.let(success)

    // Launch state read by the gatekeeper and the warning screen.
    override val isMappingSucceeded: Boolean
        get() = mLocalEntity.getStoredBoolean(KEY_MAPPING_SUCCEEDED)
    // Stored under KEY_SHOW_WARNING. No getter for this key appears in this class.
    override fun setShowWarning(showWarning: Boolean) = mLocalEntity.setStoredBoolean(KEY_SHOW_WARNING, showWarning)
    override fun shouldClearCache(): Boolean = mLocalEntity.getStoredBoolean(KEY_CLEAR_CACHE)
    // Clears the session and pre-auth options, then resets the flag that shouldClearCache reads.
    override fun clearCache() {
        clearPicSession()
        clearPreAuthOptions()
        // Resetting the flag last means shouldClearCache stays true if either clear above throws.
        mLocalEntity.setStoredBoolean(KEY_CLEAR_CACHE, false)
    }

    // The same members under the names further callers use.
    override fun clearAasf() = clearMaskedPans()
    // Read from the generic string store under KEY_AASF_CARD_NAME.
    override val defaultCardName: String?
        get() = mLocalEntity.getStoredString(KEY_AASF_CARD_NAME)
    // Same value as getRedeemMaskedPan.
    override val cardNumber: String?
        get() = getRedeemMaskedPan()
    override fun getUserSession(): AuthenticationToken? = getAuthToken()
    override fun saveSession(session: FenbeNexSnSession) = savePicSnSession(session)
    override fun getFavouritePromptCount(): Int = mLocalEntity.getStoredInt(KEY_FAVOURITE_PROMPT_COUNT)
    override fun setFavouritePromptCount(count: Int) = mLocalEntity.setStoredInt(KEY_FAVOURITE_PROMPT_COUNT, count)
    // Delegates to useUser, so a missing user triggers logout, unlike readUser.
    override fun <T> withUser(success: (User) -> T): T? = useUser(success)
    override var shouldShowTooltip: Boolean
        get() = isPicTooltipShown()
        set(value) = setPicTooltipsEnabled(value)
    // Goes through readUser: success is skipped when no user is stored, there is no logout, and
    // the result is discarded.
    override fun observeUser(success: (User) -> Unit) {
        readUser(success)
    }
    override fun getUser(success: (User) -> Unit) = observeUser(success)
    override fun withCurrentUser(success: (User) -> Unit) = observeUser(success)
    // Holds only the stored user's id, not the User object; null when no user is stored.
    override val user: String?
        get() = mLocalEntity.getUser()?.userId
    // The device default locale's country code, which can be an empty string when the locale has
    // no country.
    override val regionCode: String?
        get() = Locale.getDefault().country
    override fun writeFenbeNexSessionResponse(session: FenbeNexSession) = savePicSession(session)
    override fun setZentaDorConfirmed(confirmed: Boolean) = mLocalEntity.setStoredBoolean(KEY_ZENTADOR_CONFIRMED, confirmed)
    override var bannerShown: Boolean
        get() = mLocalEntity.getStoredBoolean(KEY_BANNER_SHOWN)
        set(value) = mLocalEntity.setStoredBoolean(KEY_BANNER_SHOWN, value)
    override fun hasSeenNotice(): Boolean = mLocalEntity.getStoredBoolean(KEY_NOTICE_SEEN)
    override fun hasCachedPasscode(): Boolean = getPinCode() != null
    // Stores the URL in the session product slot, so getPicSessionProduct and fenbeNexFuelIconUrl
    // then return it.
    override fun saveFuelProduct(iconUrl: String) = mLocalEntity.setPicSessionProduct(iconUrl)
    // Assigning null is ignored and keeps the previous value, because the setter writes only
    // non-null values.
    override var fenbeNexFuelIconUrl: String?
        get() = mLocalEntity.getPicSessionProduct()
        set(value) {
            value?.let(mLocalEntity::setPicSessionProduct)
        }
    override fun savePreAuthOption(option: PreAuthOption) = savePicSessionCost(option)
    // As with fenbeNexFuelIconUrl, a null assignment leaves the stored cost unchanged.
    override var fenbeNexSnPreauthOption: PreAuthOptionSn?
        get() = getPicSnSessionCost()
        set(value) {
            value?.let(::savePicSnSessionCost)
        }
    override fun savePumpNumber(pumpNumber: String) = setPicSessionPump(pumpNumber)
    // Shares the pump slot with setPicSessionPump, setSessionPump and savePumpNumber; a null
    // assignment is ignored.
    override var pumpNumber: String?
        get() = getPicSessionPump()
        set(value) {
            value?.let(::setPicSessionPump)
        }
    override fun clearFenbeNexSession() = clearPicSession()
    // False when no payment method is stored, because a null result compared with true is false.
    override fun isOdometerRequired(): Boolean = getPicSessionPaymentMethod()?.isOdometerRequired() == true
    override fun setOdometerPrompted(prompted: Boolean) = mLocalEntity.setStoredBoolean(KEY_ODOMETER_PROMPTED, prompted)

    // Keys for the values read and written through the generic getStored and setStored accessors
    // on AppPreferences.
    private companion object {
        const val KEY_RETRY_COUNT = "RETRY_COUNT"
        const val KEY_LOGGED_IN = "LOGGED_IN"
        const val KEY_ONBOARDING_COMPLETE = "ONBOARDING_COMPLETE"
        const val KEY_TERMS_ACCEPTED = "TERMS_ACCEPTED"
        const val KEY_NOTIFICATIONS_ENABLED = "NOTIFICATIONS_ENABLED"
        const val KEY_PIN_CODE = "PIN_CODE"
        const val KEY_QUICK_PAY_ENABLED = "QUICK_PAY_ENABLED"
        const val KEY_CURRENT_SCREEN = "CURRENT_SCREEN"
        const val KEY_DEVICE_ID = "DEVICE_ID"
        const val KEY_MAPPING_SUCCEEDED = "MAPPING_SUCCEEDED"
        const val KEY_SHOW_WARNING = "SHOW_WARNING"
        const val KEY_CLEAR_CACHE = "CLEAR_CACHE"
        const val KEY_AASF_CARD_NAME = "AASF_CARD_NAME"
        const val KEY_FAVOURITE_PROMPT_COUNT = "FAVOURITE_PROMPT_COUNT"
        const val KEY_ZENTADOR_CONFIRMED = "ZENTADOR_CONFIRMED"
        const val KEY_BANNER_SHOWN = "BANNER_SHOWN"
        const val KEY_NOTICE_SEEN = "NOTICE_SEEN"
        const val KEY_ODOMETER_PROMPTED = "ODOMETER_PROMPTED"
    }
}
