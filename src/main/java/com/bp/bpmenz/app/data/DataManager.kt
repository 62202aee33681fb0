/*
 * Declares a data-layer contract for fuel-session state such as pump, product and
 * pre-authorisation options, and for feature registration, local flags, tokens and user access. It
 * also covers a few network requests. Most stored values come as setter and getter pairs, and a
 * getter is nullable wherever a value may be absent. Network operations return RxJava Single
 * values, each of which emits one result or one error. The user is never returned directly: it is
 * handed to callbacks through members such as loadUser, readUser and withUser.
 */
package com.bp.bpmenz.app.data

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.DirectionsResponse
import com.bp.bpmenz.models.FeatureRegistrationRequestBody
import com.bp.bpmenz.models.FeatureRegistrationType
import com.bp.bpmenz.models.HelpScreensList
import com.bp.bpmenz.models.LocalFlag
import com.bp.bpmenz.models.account.AuthenticationToken
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.fenbenex.PreAuthOption
import com.bp.bpmenz.models.payincarsn.FenbeNexSnSession
import com.bp.bpmenz.models.payincarsn.PreAuthOptionSn
import com.bp.bpmenz.models.postbody.AuthenticateUser
import com.bp.bpmenz.models.postbody.RevokeAccessTokenData
import com.bp.bpmenz.models.rewards.QrDetailInfo
import com.bp.bpmenz.models.alnolio.KeyTag
import retrofit2.Response
import io.reactivex.Single

interface DataManager {
    fun setSessionPump(sessionPump: String)
    /**
     * Nullable, so callers must handle a null result even though the setter accepts only a
     * non-null string.
     */
    fun getSessionPump(): String?
    fun setPreAuthOption(sessionCost: PreAuthOption)
    fun setSessionProduct(sessionProduct: String)
    fun getPreAuthOption(): PreAuthOption?
    fun clearPreAuthOptions()
    fun getSessionId(): String?
    fun setPreAuthOptionSn(sessionCost: PreAuthOptionSn)
    fun getPreAuthOptionSn(): PreAuthOptionSn?

    fun canRegisterFeature(featureRegistrationType: FeatureRegistrationType): Boolean
    fun isFeatureRegistered(featureRegistrationType: FeatureRegistrationType): Boolean
    /**
     * The Retrofit Response<Void> carries an HTTP status and headers but no decoded body, so a
     * caller judges success from the status code rather than from a payload.
     */
    fun registerFeature(featureRegistrationType: FeatureRegistrationType, featureRegistrationRequestBody: FeatureRegistrationRequestBody): Single<Response<Void>>
    fun saveFeatureRegistration(featureRegistrationType: FeatureRegistrationType)
    fun removeFeatureRegistration(featureRegistrationType: FeatureRegistrationType)

    fun setPreviouslySelected(hasPreviouslySelected: Boolean)
    fun isPreviouslySelected(): Boolean
    fun setVersion(version: Int)
    fun getVersion(): Int
    fun setTooltipShown(tooltipShown: Boolean)
    fun getRetryCount(): Int

    /**
     * Returns the whole token object, while accessToken and getRefreshToken below expose single
     * nullable strings.
     */
    fun getAuthenticationToken(): AuthenticationToken?
    val accessToken: String?
    fun getRefreshToken(): String?
    fun hasFlag(flag: LocalFlag): Boolean
    fun setFlag(flag: LocalFlag, value: Boolean)

    fun getAppLanguage(): String?
    fun getDirections(originLatitude: Double, originLongitude: Double, destinationLatitude: Double, destinationLongitude: Double): Single<DirectionsResponse>

    fun revokeAccessToken(requestBody: RevokeAccessTokenData): Single<BaseResponse>
    fun authenticateUser(requestBody: AuthenticateUser): Single<AuthenticationToken>

    fun setLoggedIn(b: Boolean)
    fun isLoggedIn(): Boolean
    fun isRegistered(): Boolean
    fun isOnboardingComplete(): Boolean
    fun isBiometricEnabled(): Boolean
    fun setBiometricEnabled(enabled: Boolean)
    fun isTermsAccepted(): Boolean
    fun setTermsAccepted(isClean: Boolean)

    fun setTooltipDismissed(tooltipDismissed: Boolean)
    fun isTooltipDismissed(): Boolean
    fun setTutorialSeen(hasSeen: Boolean)
    fun isTutorialSeen(): Boolean
    fun setNotificationsEnabled(b: Boolean)

    fun isPinRequired(): Boolean

    /**
     * Takes a caller-supplied request id and returns the wrapper type rather than a single
     * PaymentMethod; getPaymentMethod below is a synchronous nullable read instead.
     */
    fun fetchPaymentMethod(requestId: String): Single<PaymentMethodWrapper>

    fun fetchHelpScreens(screenKey: String): Single<HelpScreensList>

    fun clearSession()
    fun getPaymentMethod(): PaymentMethod?
    fun getPinCode(): String?
    fun getPaymentId(): String?
    fun setPaymentId(paymentId: String?)
    fun isQuickPayEnabled(): Boolean
    fun getKeyTag(): KeyTag?
    fun setFenbeNexSession(session: FenbeNexSession)
    fun setFenbeNexSnSession(session: FenbeNexSnSession)
    fun setUsername(username: String)
    fun getUserEmail(): String?
    fun getQrDetailInfo(): QrDetailInfo?
    fun getCurrentScreen(): String

    fun getDeviceId(): String?
    fun logout()
    fun clearAll()
    /**
     * Results arrive through the callbacks rather than a return value, and failure takes no
     * argument, so it carries no reason.
     */
    fun loadUser(success: (User) -> Unit, failure: () -> Unit)
    /**
     * The generic form lets a caller map the user to any value T, and the nullable T? return means
     * a caller must handle null even when success never returns null.
     */
    fun <T> readUser(success: (User) -> T): T?

    // Members of the account data layer that AccountRepository provides.
    fun <T> useUser(success: (User) -> T): T?
    fun whenUserPresent(success: (User) -> Unit, failure: () -> Unit)
    fun getHelpScreens(screenKey: String): Single<HelpScreensList>
    fun hasAuthToken(): Boolean
    fun getAuthToken(): AuthenticationToken?
    fun clearAccountData()
    fun markFeatureSeen(featureRegistrationType: FeatureRegistrationType)
    fun markFeatureActioned(featureRegistrationType: FeatureRegistrationType)
    fun isFeatureActioned(featureRegistrationType: FeatureRegistrationType): Boolean
    fun isLocalFlagSet(flag: LocalFlag): Boolean
    fun setLocalFlag(flag: LocalFlag, value: Boolean)
    /**
     * Same parameter and result types as authenticateUser above.
     */
    fun authenticate(requestBody: AuthenticateUser): Single<AuthenticationToken>
    /**
     * Non-null, unlike accessToken, so any implementation has to produce a string even when no
     * token is held.
     */
    val bearerToken: String
    /**
     * Declared as var, so callers can both read and overwrite this value through the property.
     */
    var isCleanInstall: Boolean
    fun getPreviouslySelectedPaymentId(): String?
    fun clearPreviouslySelectedPaymentId()
    fun setPreviouslySelectedPaymentId(paymentId: String?)
    fun getPaymentMethods(requestId: String): Single<PaymentMethodWrapper>
    fun getQrCodes(): QrDetailInfo?
    fun getWbcKeyTag(): KeyTag?
    fun getRedeemMaskedPan(): String?
    fun getRedeemMaskedPanQr(): String?
    fun clearMaskedPans()
    fun getMaxLinesPerOrder(): Int
    fun isOdometerTipsSeen(): Boolean
    fun setOdometerTipsSeen(hasSeen: Boolean)
    fun isWbcTooltipDismissed(): Boolean
    fun setWbcTooltipDismissed(tooltipShown: Boolean)
    fun isWbcMenuItemTooltipSeen(): Boolean
    fun setWbcMenuItemTooltipSeen(tooltipDismissed: Boolean)
    fun isCoffeeFavouriteSiteTooltipShown(): Boolean
    fun setCoffeeFavouriteSiteTooltip(tooltipShown: Boolean)
    fun isWbcPrepayPreviouslySelected(): Boolean
    fun setWbcPrepayPreviouslySelected(hasPreviouslySelected: Boolean)
    fun getPicSessionPaymentMethod(): PaymentMethod?
    fun savePicSession(session: FenbeNexSession)
    fun savePicSessionCost(sessionCost: PreAuthOption)
    fun getPicSessionCost(): PreAuthOption?
    fun getPicSessionPump(): String?
    fun setPicSessionPump(sessionPump: String)
    fun getPicSessionProduct(): String?
    fun setPicSessionProduct(sessionProduct: String)
    fun getUsername(): String?
    fun hasPicSession(): Boolean
    fun getPicSessionId(): String?
    fun getPicSessionStatus(): String?
    fun clearPicSession()
    fun isPicTooltipShown(): Boolean
    fun setPicTooltipsEnabled(enabled: Boolean)
    fun savePicSnSession(session: FenbeNexSnSession)
    fun getPicSnSessionCost(): PreAuthOptionSn?
    fun savePicSnSessionCost(sessionCost: PreAuthOptionSn)
    fun getWhatsNewLastSeenVersion(): Int
    fun setWhatsNewLastSeenVersion(version: Int)
    fun isTruckstopAasfSeen(): Boolean
    fun setTruckstopAasfSeen(enabled: Boolean)

    // Launch state read by the gatekeeper and the warning screen.
    val isMappingSucceeded: Boolean
    fun setShowWarning(showWarning: Boolean)
    fun shouldClearCache(): Boolean
    fun clearCache()

    // The same members under the names further callers use.
    fun clearAasf()
    val defaultCardName: String?
    val cardNumber: String?
    fun getUserSession(): AuthenticationToken?
    fun saveSession(session: FenbeNexSnSession)
    fun getFavouritePromptCount(): Int
    fun setFavouritePromptCount(count: Int)
    fun <T> withUser(success: (User) -> T): T?
    var shouldShowTooltip: Boolean
    fun observeUser(success: (User) -> Unit)
    fun getUser(success: (User) -> Unit)
    fun withCurrentUser(success: (User) -> Unit)
    val user: String?
    val regionCode: String?
    fun writeFenbeNexSessionResponse(session: FenbeNexSession)
    fun setZentaDorConfirmed(confirmed: Boolean)
    var bannerShown: Boolean
    fun hasSeenNotice(): Boolean
    fun hasCachedPasscode(): Boolean
    fun saveFuelProduct(iconUrl: String)
    /**
     * Nullable var next to saveFuelProduct, which takes a non-null String, so only the property
     * form can be set to null.
     */
    var fenbeNexFuelIconUrl: String?
    fun savePreAuthOption(option: PreAuthOption)
    /**
     * Nullable var, unlike setPreAuthOptionSn, which accepts only a non-null value.
     */
    var fenbeNexSnPreauthOption: PreAuthOptionSn?
    fun savePumpNumber(pumpNumber: String)
    /**
     * Same pattern again: savePumpNumber takes a non-null String, while this var can also be
     * assigned null.
     */
    var pumpNumber: String?
    fun clearFenbeNexSession()
    fun isOdometerRequired(): Boolean
    fun setOdometerPrompted(prompted: Boolean)
}
