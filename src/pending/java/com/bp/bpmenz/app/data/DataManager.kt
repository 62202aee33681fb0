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
import lm.a0_2
import og.i_2

/**
 * Session fields, stored settings, feature registration and remote calls share this one interface,
 * so callers depend on it rather than on a storage or network class.
 */
interface DataManager {
    fun setSessionPump(sessionPump: String)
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
     * Registering only returns the remote result; recording it locally is the separate
     * saveFeatureRegistration call, and removeFeatureRegistration undoes that record.
     */
    fun registerFeature(featureRegistrationType: FeatureRegistrationType, featureRegistrationRequestBody: FeatureRegistrationRequestBody): i_2<a0_2<Void>>
    fun saveFeatureRegistration(featureRegistrationType: FeatureRegistrationType)
    fun removeFeatureRegistration(featureRegistrationType: FeatureRegistrationType)

    fun setPreviouslySelected(hasPreviouslySelected: Boolean)
    fun isPreviouslySelected(): Boolean
    fun setVersion(version: Int)
    fun getVersion(): Int
    fun setTooltipShown(tooltipShown: Boolean)
    fun getRetryCount(): Int

    fun getAuthenticationToken(): AuthenticationToken?
    fun getAccessToken(): String?
    fun getRefreshToken(): String?
    fun hasFlag(flag: LocalFlag): Boolean
    fun setFlag(flag: LocalFlag, value: Boolean)

    fun getAppLanguage(): String?
    fun getDirections(originLatitude: Double, originLongitude: Double, destinationLatitude: Double, destinationLongitude: Double): i_2<DirectionsResponse>

    fun revokeAccessToken(requestBody: RevokeAccessTokenData): i_2<BaseResponse>
    fun authenticateUser(requestBody: AuthenticateUser): i_2<AuthenticationToken>

    fun setLoggedIn(b: Boolean)
    fun isLoggedIn(): Boolean
    fun isRegistered(): Boolean
    fun isOnboardingComplete(): Boolean
    fun isBiometricEnabled(): Boolean
    fun setBiometricEnabled(enabled: Boolean)
    fun isTermsAccepted(): Boolean
    /**
     * The parameter is named isClean, but its value is what gets set as the terms-accepted state.
     */
    fun setTermsAccepted(isClean: Boolean)

    fun setTooltipDismissed(tooltipDismissed: Boolean)
    fun isTooltipDismissed(): Boolean
    fun setTutorialSeen(hasSeen: Boolean)
    fun isTutorialSeen(): Boolean
    fun setNotificationsEnabled(b: Boolean)

    fun isPinRequired(): Boolean

    fun fetchPaymentMethod(requestId: String): i_2<PaymentMethodWrapper>

    fun fetchHelpScreens(screenKey: String): i_2<HelpScreensList>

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
     * loadUser reports through one of two callbacks, while readUser returns whatever success
     * produces; the nullable T leaves room for no value at all.
     */
    fun loadUser(success: (User) -> Unit, failure: () -> Unit)
    fun <T> readUser(success: (User) -> T): T?
}
