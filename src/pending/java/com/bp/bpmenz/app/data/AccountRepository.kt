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

/**
 * Facade over the remote API and local preferences; each remote call is passed the stored bearer
 * token.
 */
class AccountRepository
constructor(
        private val mRemoteEntity: AccountRemoteRepository,
        private val mLocalEntity: AppPreferences) : DataManager {

    private val simpleName = AccountRepository::class.java.simpleName
    private val idlingResource = mRemoteEntity.idlingResource

    // Throws UnexpectedNullUserException when no user is stored, after useUser has already logged
    // out.
    private fun <T> requireUser(success: (String) -> T) = useUser { user ->
        success(user.userId)
    } ?: throw UnexpectedNullUserException()

    // A missing local user is a side effect, not just a null result: it logs out and records an
    // analytics message before returning null.
    override fun <T> useUser(success: (User) -> T): T? {
        with(mLocalEntity.user) {
            this?.let { return success(it) }
            BPMeApplication.logOut()
            AppDependencies.AppContainer.getInstance().analyticsManager.logMessage(
                    "Attempted to fetch local user when it is null. Logging out."
            )
            return null
        }
    }

    override fun getHelpScreens(screenKey: String) = mRemoteEntity.getHelpScreens(bearerToken, screenKey)

    fun saveAuthToken(authenticationToken: AuthenticationToken?) {
        mLocalEntity.saveAuthToken(authenticationToken)
    }

    override fun hasAuthToken(): Boolean {
        return mLocalEntity.authToken != null
    }

    override fun getAuthToken(): AuthenticationToken? {
        return mLocalEntity.authToken
    }

    // Order is irrelevant here; token, user and fingerprint flag are all reset locally before the
    // FentetecMobile calls.
    override fun clearAccountData() {
        mLocalEntity.apply {
            saveAuthToken(null)
            saveUser(null)
            setFingerprintEnabled(false)
        }
        FentetecMobile().f(null, null)
        FentetecMobile().b(7, null)
    }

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

    // Stores the token only on success, so a failed authentication keeps any earlier token.
    override fun authenticate(requestBody: AuthenticateUser) =
            mRemoteEntity.authenticate(requestBody).doOnSuccess(::saveAuthToken)

    // With no stored token this is an empty string, so remote calls go out with a blank bearer
    // rather than failing locally.
    override val bearerToken
        get() = mLocalEntity.bearerToken ?: ""

    override fun revokeAccessToken(requestBody: RevokeAccessTokenData): Single<BaseResponse> =
            mRemoteEntity.revokeAccessToken(bearerToken, requestBody)

    override fun getPreviouslySelectedPaymentId(): String? = mLocalEntity.previouslySelectedPaymentId
    override fun clearPreviouslySelectedPaymentId() {
        mLocalEntity.clearPreviouslySelectedPaymentId()
    }

    override fun setPreviouslySelectedPaymentId(paymentId: String?) {
        mLocalEntity.previouslySelectedPaymentId = paymentId
    }

    // Unlike useUser, a missing user here just calls failure with no logout or logging.
    override fun whenUserPresent(success: (User) -> Unit, failure: () -> Unit) {
        mLocalEntity.user?.also {
            success(it)
        } ?: failure()
    }

    // requireUser runs eagerly while building the call, so a missing user throws before any Single
    // is returned.
    override fun getPaymentMethods(requestId: String) =
            mRemoteEntity.getPaymentMethods(bearerToken, requireUser { it }, requestId)

    override fun isFeatureRegistered(featureRegistrationType: FeatureRegistrationType) = requireUser { userId ->
        mLocalEntity.isFeatureRegistered(userId, featureRegistrationType)
    }

    fun reloadFeatureRegistration(featureRegistrationType: FeatureRegistrationType) = requireUser { userId ->
        mLocalEntity.markFeatureRegistered(userId, featureRegistrationType)
    }

    // The local registration mark is written only after the remote registration succeeds; a failed
    // request leaves local state unchanged.
    override fun registerFeature(featureRegistrationType: FeatureRegistrationType, featureRegistrationRequestBody: FeatureRegistrationRequestBody) =
            requireUser { userId ->
                mRemoteEntity.registerFeature(bearerToken, userId, featureRegistrationType, featureRegistrationRequestBody).doOnSuccess {
                    reloadFeatureRegistration(featureRegistrationType)
                }
            }

    override fun getDirections(originLatitude: Double, originLongitude: Double, destinationLatitude: Double, destinationLongitude: Double) =
            mRemoteEntity.getDirections(bearerToken, originLatitude, originLongitude, destinationLatitude, destinationLongitude)

    override fun getQrCodes() = mLocalEntity.qrCodes

    override fun getWbcKeyTag() = mLocalEntity.wbcKeyTag

    override fun getRedeemMaskedPan() = mLocalEntity.redeemMaskedPan

    override fun clearMaskedPans() {
        mLocalEntity.clearMaskedPans()
    }

    override fun getRedeemMaskedPanQr() = mLocalEntity.redeemMaskedPanQr

    override fun getMaxLinesPerOrder() = mLocalEntity.maxLinesPerOrder

    override fun isOdometerTipsSeen() = mLocalEntity.isOdometerTipsSeen

    override fun setOdometerTipsSeen(hasSeen: Boolean) {
        mLocalEntity.setOdometerTipsSeen(hasSeen)
    }

    override fun setWbcTooltipDismissed(tooltipShown: Boolean) {
        mLocalEntity.setWbcTooltipDismissed(tooltipShown)
    }

    override fun isWbcTooltipDismissed() = mLocalEntity.isWbcTooltipDismissed

    override fun getPicSessionPaymentMethod(): PaymentMethod? = mLocalEntity.picSessionPaymentMethod


    override fun setWbcMenuItemTooltipSeen(tooltipDismissed: Boolean) {
        mLocalEntity.setWbcMenuItemTooltipSeen(tooltipDismissed)
    }

    override fun isWbcMenuItemTooltipSeen() = mLocalEntity.isWbcMenuItemTooltipSeen

    override fun setCoffeeFavouriteSiteTooltip(tooltipShown: Boolean) {
        mLocalEntity.setCoffeeFavouriteSiteTooltip(tooltipShown)
    }

    override fun isCoffeeFavouriteSiteTooltipShown() = mLocalEntity.isCoffeeFavouriteSiteTooltipShown

    override fun setWbcPrepayPreviouslySelected(hasPreviouslySelected: Boolean) {
        mLocalEntity.setWbcPrepayPreviouslySelected(hasPreviouslySelected)
    }

    override fun isWbcPrepayPreviouslySelected() = mLocalEntity.isWbcPrepayPreviouslySelected

    // Payment method is written only when present, so a session without one keeps any previously
    // stored method.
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

    override fun getPicSessionCost(): PreAuthOption? = mLocalEntity.picSessionCost

    override fun getPicSessionPump(): String? = mLocalEntity.picSessionPump

    override fun setPicSessionPump(sessionPump: String) {
        mLocalEntity.setPicSessionPump(sessionPump)
    }

    override fun getPicSessionProduct(): String? = mLocalEntity.picSessionProduct

    override fun setPicSessionProduct(sessionProduct: String) {
        mLocalEntity.setPicSessionProduct(sessionProduct)
    }

    override fun setUsername(username: String) {
        mLocalEntity.setUsername(username)
    }

    override fun getUsername(): String? = mLocalEntity.username

    override fun hasPicSession(): Boolean = mLocalEntity.hasPicSession

    override fun getPicSessionId(): String? = mLocalEntity.picSessionId

    override fun getPicSessionStatus(): String? = mLocalEntity.picSessionStatus

    override fun clearPicSession() {
        mLocalEntity.clearPicSession()
    }

    override fun isPicTooltipShown(): Boolean = mLocalEntity.isPicTooltipShown

    override fun setPicTooltipsEnabled(enabled: Boolean) {
        mLocalEntity.setPicTooltipsEnabled(enabled)
    }

    // Shares the same id, status and payment keys as savePicSession, so the two session kinds
    // overwrite each other.
    override fun savePicSnSession(session: FenbeNexSnSession) {
        with(mLocalEntity) {
            setPicSessionId(session.id)
            setPicSessionStatus(session.status)
            session.paymentMethod?.let { setPicSessionPaymentMethod(it) }
        }
    }

    override fun getWhatsNewLastSeenVersion(): Int = mLocalEntity.whatsNewLastSeenVersion

    override fun setWhatsNewLastSeenVersion(version: Int) {
        mLocalEntity.whatsNewLastSeenVersion = version
    }

    override fun getPicSnSessionCost(): PreAuthOptionSn? = mLocalEntity.picSnSessionCost

    override fun savePicSnSessionCost(sessionCost: PreAuthOptionSn) {
        mLocalEntity.savePicSnSessionCost(sessionCost)
    }

    override fun isTruckstopAasfSeen(): Boolean = mLocalEntity.isTruckstopAasfSeen

    override fun setTruckstopAasfSeen(enabled: Boolean) {
        mLocalEntity.isTruckstopAasfSeen = enabled
    }

    override val accessToken: String?
        get() = mLocalEntity.accessToken

    override var isCleanInstall: Boolean
        get() = mLocalEntity.isCleanInstall
        set(isClean: Boolean) {
            mLocalEntity.isCleanInstall = isClean
        }
}
