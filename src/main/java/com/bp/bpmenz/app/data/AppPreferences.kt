/*
 * Keeps the app's user, session and UI state as key-value entries in SharedPreferences. Model
 * objects are stored as JSON from a lazily built Gson, and flags, counts and strings are stored
 * directly. Each setter opens an editor, writes or removes one or more keys, and then either
 * commits synchronously or applies in the background. Each getter reads the same key and falls
 * back to null, false, 0 or a fixed default when the key is missing. Most entries live in the
 * injected preferences, but the clean-install, fingerprint and truckstop flags go to a separately
 * opened preferences file.
 */
package com.bp.bpmenz.app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.models.FeatureRegistrationType
import com.bp.bpmenz.models.ISO8601Wrapper
import com.bp.bpmenz.models.LocalFlag
import com.bp.bpmenz.models.account.AuthenticationToken
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodList
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.filters.ProductFilters
import com.bp.bpmenz.models.fenbenex.PreAuthOption
import com.bp.bpmenz.models.payincarsn.PreAuthOptionSn
import com.bp.bpmenz.models.rewards.QrDetailInfo
import com.bp.bpmenz.models.alnolio.KeyTag
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import logging.Logger
import java.io.File
import java.util.Date

class AppPreferences(private val prefs: SharedPreferences) {
    /**
     * Acts as the lazy initializer for gson, so the Gson instance is built on first use. Date
     * fields are written and read through the ISO8601Wrapper serializer and deserializer instead
     * of Gson's default date handling.
     */
    private object GsonProvider : () -> Gson {
        override fun invoke(): Gson {
            return GsonBuilder()
                    .registerTypeAdapter(
                            Date::class.java,
                            ISO8601Wrapper.dateSerializer
                    )
                    .registerTypeAdapter(
                            Date::class.java,
                            ISO8601Wrapper.dateDeserializer
                    )
                    .create()
        }
    }

    /**
     * Keys of the stored entries. Changing a value orphans whatever earlier installs wrote under
     * the old key.
     */
    companion object {
        private const val KEY_USER = "_USER_KEY"
        private const val KEY_NEW_PIC_SESSION_COST = "_NEW_PIC_SESSION_COST_KEY"
        private const val KEY_PIC_SN_SESSION_COST = "_PIC_SN_SESSION_COST_KEY"
        private const val KEY_QR_CODES = "_QR_CODES_KEY"
        private const val KEY_PIC_SESSION_ID = "_PIC_SESSION_ID_KEY"
        private const val KEY_PIC_SESSION_PAYMENT_METHOD = "_PIC_SESSION_PAYMENT_METHOD_KEY"
        private const val KEY_PIC_SESSION_PRODUCT = "_PIC_SESSION_PRODUCT_KEY"
        private const val KEY_PIC_SESSION_PUMP = "_PIC_SESSION_PUMP_KEY"
        private const val KEY_PAYMENT_METHODS = "_PAYMENT_METHODS_KEY"
        private const val KEY_PIC_SESSION_STATUS = "_PIC_SESSION_STATUS_KEY"
        private const val KEY_WBC_KEYTAG = "_WBC_KEYTAG_KEY"
        private const val CAR_WASH_HELP_TOOLTIP = "_CAR_WASH_HELP_TOOLTIP"
        private const val KEY_WBC_TOOLTIP_PREFS = "_WBC_TOOLTIP_PREFS_KEY"
        private const val KEY_WBC_PICREGISTER_TOOLTIP_PREFS = "_WBC_MENU_ITEM_TOOLTIP_SEEN_PREFS_KEY"
        private const val KEY_FUEL_PRODUCTS = "_FUEL_PRODUCTS_KEY"
        private const val CAR_WASH_SAFETY_PROMPT = "_CAR_WASH_SAFETY_PROMPT"
        private const val COFFEE_FAVOURITE_SITE_TOOLTIP = "_COFFEE_FAVOURITE_SITE_TOOLTIP"
        private const val WHATS_NEW_LAST_SEEN_VERSION = "WHATS_NEW_LAST_SEEN_VERSION"
        /**
         * Returned by maxLinesPerOrder when no value is stored under KEY_MAX_LINES_PER_ORDER.
         */
        private const val DEFAULT_MAX_LINES_PER_ORDER = 5
        private const val TRUCKSTOP_AASF_SEEN = "TRUCKSTOP_AASF_SEEN"
        private const val SHARED_PREFERENCES_USERNAME = "SHARED_PREFERENCES_USERNAME"
        private const val KEY_MAX_LINES_PER_ORDER = "_MAX_LINES_PER_ORDER_KEY"
        private const val DEFAULT_PREFERENCES_FILE_KEY = "DEFAULT_PREFS"
        private const val KEY_CLEAN_INSTALL = "CLEAN_INSTALL_KEY"
        private const val AUTH_TOKEN_KEY = "AUTH_TOKEN"
        private const val KEY_WBC_PREVIOUSLY_SELECTED_PREPAY_PAYMENT_ID = "_WBC_PREVIOUSLY_SELECTED_PREPAY_PAYMENT_ID"
        private const val KEY_WBC_HAS_PREVIOUSLY_SELECTED_PREPAY_PAYMENT2 = "_WBC_HAS_PREVIOUSLY_SELECTED_PREPAY_PAYMENT2"
    }

    /**
     * Used only to open the file named by DEFAULT_PREFERENCES_FILE_KEY, which is separate from the
     * injected prefs.
     */
    private val appContext = BPMeApplication.context
    private val gson by lazy(GsonProvider)
    private val backgroundImagesDir = File(appContext.filesDir, "background_images")

    /**
     * This will replace the [User] in storage
     */
    fun saveUser(user: User?) {
        // commit() writes synchronously on the calling thread, so a getUser call right after this
        // sees the new value. Passing null stores the JSON text "null", which reads back as null.
        prefs.edit().putString(KEY_USER, gson.toJson(user)).commit()
    }

    /**
     * Returns the [User] in storage
     */
    fun getUser(): User? = prefs.getString(KEY_USER, null)?.let {
        // Returns null when nothing is stored. A stored value is decoded into a new User object on
        // each call.
        gson.fromJson(it, User::class.java)
    }

    fun savePaymentMethods(paymentMethods: PaymentMethodList) =
            prefs.edit().putString(KEY_PAYMENT_METHODS, gson.toJson(paymentMethods)).apply()

    /**
     * Gson's fromJson returns null for a null string, so a missing key gives null without an
     * explicit check.
     */
    fun getPaymentMethods(): PaymentMethodList? {
        return gson.fromJson(
                prefs.getString(KEY_PAYMENT_METHODS, null),
                PaymentMethodList::class.java
        )
    }

    fun saveFuelProducts(fuelProducts: ProductFilters) {
        prefs.edit().putString(KEY_FUEL_PRODUCTS, gson.toJson(fuelProducts)).apply()
    }

    fun getFuelProducts(): ProductFilters? {
        return gson.fromJson(
                prefs.getString(KEY_FUEL_PRODUCTS, null),
                ProductFilters::class.java
        )
    }

    /**
     * The KTX edit with commit = true writes synchronously. The cost stays stored until
     * clearPreAuthOptions removes it.
     */
    fun savePicSessionCost(cost: PreAuthOption) = prefs.edit(commit = true) {
        putString(
                KEY_NEW_PIC_SESSION_COST,
                gson.toJson(cost)
        )
    }

    fun getPicSessionCost(): PreAuthOption? = prefs.getString(KEY_NEW_PIC_SESSION_COST, null)?.let {
        gson.fromJson(it, PreAuthOption::class.java)
    }
    fun savePicSnSessionCost(cost: PreAuthOptionSn) = prefs.edit(commit = true) {
        putString(
                KEY_PIC_SN_SESSION_COST,
                gson.toJson(cost)
        )
    }


    fun getPicSnSessionCost(): PreAuthOptionSn? = prefs.getString(KEY_PIC_SN_SESSION_COST, null)?.let {
        gson.fromJson(it, PreAuthOptionSn::class.java)
    }

    fun saveQrCodes(qrCodes: QrDetailInfo) = prefs.edit(commit = true) {
        putString(
                KEY_QR_CODES,
                gson.toJson(qrCodes)
        )
    }

    /**
     * Decodes the stored JSON on every call. Returns null when no QR codes have been saved.
     */
    fun getQrCodes(): QrDetailInfo? =
            gson.fromJson(prefs.getString(KEY_QR_CODES, null), QrDetailInfo::class.java)

    fun getPicSessionId() = prefs.getString(KEY_PIC_SESSION_ID, null)

    /**
     * Uses apply, so the write reaches disk in the background while in-memory reads see it at
     * once.
     */
    fun setPicSessionId(sessionId: String) = prefs.edit {
        putString(
                KEY_PIC_SESSION_ID,
                sessionId
        )
    }

    fun setPicSessionPaymentMethod(paymentMethod: PaymentMethod) = prefs.edit {
        putString(
                KEY_PIC_SESSION_PAYMENT_METHOD,
                gson.toJson(paymentMethod)
        )
    }

    fun getPicSessionPaymentMethod(): PaymentMethod? =
            gson.fromJson(prefs.getString(KEY_PIC_SESSION_PAYMENT_METHOD, null), PaymentMethod::class.java)

    fun setPicSessionProduct(product: String) = prefs.edit {
        putString(
                KEY_PIC_SESSION_PRODUCT,
                product
        )
    }

    fun getPicSessionProduct() = prefs.getString(KEY_PIC_SESSION_PRODUCT, null)

    fun setPicSessionPump(pump: String) = prefs.edit {
        putString(
                KEY_PIC_SESSION_PUMP,
                pump
        )
    }

    fun getPicSessionPump() = prefs.getString(KEY_PIC_SESSION_PUMP, null)

    fun getPicSessionStatus() = prefs.getString(KEY_PIC_SESSION_STATUS, null)

    fun setPicSessionStatus(status: String) = prefs.edit {
        putString(
                KEY_PIC_SESSION_STATUS,
                status
        )
    }

    /**
     * Removes only the id and status. The payment method, product and pump stay stored and are
     * overwritten by the next session's setters.
     */
    fun clearPicSession() = prefs.edit(commit = true) {
        remove(KEY_PIC_SESSION_ID)
        remove(KEY_PIC_SESSION_STATUS)
    }

    /**
     * A session counts as active only while its id is stored. The status, product and pump do not
     * affect the result.
     */
    fun hasPicSession() = getPicSessionId() != null

    /**
     * Overwrites any earlier key tag synchronously. getWbcKeyTag returns null until this has run
     * once.
     */
    fun setWbcKeyTag(keyTag: KeyTag) = prefs.edit(commit = true) { putString(KEY_WBC_KEYTAG, gson.toJson(keyTag)) }

    fun getWbcKeyTag(): KeyTag? = gson.fromJson(prefs.getString(KEY_WBC_KEYTAG, null), KeyTag::class.java)

    /**
     * The let block just passes the value through, so the flag is written exactly as given.
     */
    fun setWbcPrepayPreviouslySelected(selected: Boolean) = prefs.edit {
        selected.let { putBoolean(
                KEY_WBC_HAS_PREVIOUSLY_SELECTED_PREPAY_PAYMENT2,
                selected
        ) }
    }
    fun setWbcTooltipDismissed(dismissed: Boolean) = prefs.edit {
        dismissed.let { putBoolean(
                KEY_WBC_TOOLTIP_PREFS,
                dismissed
        ) }
    }

    fun setWbcMenuItemTooltipSeen(dismissed: Boolean) = prefs.edit {
        dismissed.let { putBoolean(
                KEY_WBC_PICREGISTER_TOOLTIP_PREFS,
                dismissed
        ) }
    }

    /**
     * Unset tooltip and prompt flags read as false, meaning not yet seen.
     */
    fun getIsCarWashHelpTooltipSeen(): Boolean {
        return prefs.getBoolean(
                CAR_WASH_HELP_TOOLTIP,
                false
        )
    }

    fun setCarWashHelpTooltip(value: Boolean) {
        prefs.edit {
            putBoolean(
                    CAR_WASH_HELP_TOOLTIP,
                    value
            )
        }
    }

    fun getIsCarWashSafetyPrompt(): Boolean {
        return prefs.getBoolean(
                CAR_WASH_SAFETY_PROMPT,
                false
        )
    }
    /**
     * The odometer-tips flag uses a literal key, and the same text must appear in the setter
     * below.
     */
    fun getIsOdoMeterTipsSeen(): Boolean {
        return prefs.getBoolean(
                "bpme-pic-show-odometer-tips",
                false
        )
    }

    fun setOdoMeterTipsSeen(value: Boolean) {
        prefs.edit {
            putBoolean(
                    "bpme-pic-show-odometer-tips",
                    value
            )
        }
    }

    fun setCarWashSafetyPrompt(value: Boolean) {
        prefs.edit {
            // Logs inside the editor block, so the log line appears before the value is applied.
            Logger.log("CAR_WASH_SAFETY_PROMPT + $value")
            putBoolean(
                    CAR_WASH_SAFETY_PROMPT,
                    value
            )
        }
    }

    fun getCoffeeFavouriteSiteTooltipSeen(): Boolean {
        return prefs.getBoolean(
                COFFEE_FAVOURITE_SITE_TOOLTIP,
                false
        )
    }

    fun setCoffeeFavouriteSiteTooltip(value: Boolean) {
        prefs.edit {
            putBoolean(
                    COFFEE_FAVOURITE_SITE_TOOLTIP,
                    value
            )
        }
    }

    fun getPreviouslySelectedPaymentId() =
            prefs.getString(KEY_WBC_PREVIOUSLY_SELECTED_PREPAY_PAYMENT_ID, null)

    fun setPreviouslySelectedPaymentId(paymentId: String?) {
        prefs.edit {
            putString(
                    KEY_WBC_PREVIOUSLY_SELECTED_PREPAY_PAYMENT_ID,
                    paymentId
            )
        }
    }

    fun clearPreviouslySelectedPaymentId() {
        prefs.edit { remove(KEY_WBC_PREVIOUSLY_SELECTED_PREPAY_PAYMENT_ID) }
    }

    /**
     * Read from the DEFAULT_PREFERENCES_FILE_KEY file rather than prefs, so it is kept apart from
     * whatever prefs holds.
     */
    val isCleanInstall: Boolean
        get() = appContext.getSharedPreferences(
                DEFAULT_PREFERENCES_FILE_KEY,
                Context.MODE_PRIVATE
        ).getBoolean(KEY_CLEAN_INSTALL, false)

    fun setCleanInstall(value: Boolean) {
        val prefs = appContext.getSharedPreferences(DEFAULT_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(KEY_CLEAN_INSTALL, value)
        editor.apply()
    }

    /**
     * Unlike setCleanInstall, this commits synchronously. isFingerprintEnabled reads the same
     * literal key from the same file.
     */
    fun setFingerprintEnabled(value: Boolean) {
        val prefs  = appContext.getSharedPreferences(DEFAULT_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("FINGERPRINT_ENABLED", value)
        editor.commit()
    }

    val isFingerprintEnabled: Boolean
        get() = appContext.getSharedPreferences(
                DEFAULT_PREFERENCES_FILE_KEY,
                Context.MODE_PRIVATE
        ).getBoolean("FINGERPRINT_ENABLED", false)

    fun setWhatsNewLastSeenVersion(version: Int) = prefs.edit {
        putInt(
                WHATS_NEW_LAST_SEEN_VERSION,
                version
        )
    }

    /**
     * Returns 0 until a version has been saved, so any positive version compares as newer.
     */
    fun getWhatsNewLastSeenVersion(): Int = prefs.getInt(WHATS_NEW_LAST_SEEN_VERSION, 0)

    /**
     * Writes synchronously so that a getAuthToken call right after saving sees the token. The
     * expiry fields are set on the passed object itself, not on a copy.
     */
    fun saveAuthToken(token: AuthenticationToken?) {
        prefs.edit(commit = true) {
            val sharedPrefEditor = this
            token?.let {
                // expiresIn is treated as seconds. For example, expiresIn 3600 gives now plus
                // 3,600,000 ms, and a null expiresIn gives the current time.
                it.expireAt = Date(Date().time + (token.expiresIn ?: 0L) * 1000)
                // The stored expiry is then forced to 15 seconds from now
                val expiredAt = 15000L + Date().time
                token.expireAt = Date(expiredAt)
            }
            Logger.log("save auth token, expire at:" + token?.expireAt)
            // A null token writes a null string, which removes the entry, so getAuthToken then
            // returns null.
            sharedPrefEditor.putString(
                    AUTH_TOKEN_KEY,
                    if (token != null) gson.toJson(token) else null
            )
        }
    }

    fun getAuthToken(): AuthenticationToken? {
        return prefs.getString(AUTH_TOKEN_KEY, null)?.let {
            gson.fromJson(it, AuthenticationToken::class.java)
        }
    }

    /**
     * Decodes the stored token on each read and prefixes its access token. For example, an
     * accessToken of "abc" yields "Bearer abc". Returns null when no token is stored.
     */
    val bearerToken: String?
        get() {
            getAuthToken()?.let {
                Logger.log("expire at " + it.expireAt)
            }

            return getAuthToken()?.let {
                "Bearer ${it.accessToken}"
            }
        }

    val accessToken: String?
        get() = getAuthToken()?.refreshToken

    /**
     * Read from and written to the DEFAULT_PREFERENCES_FILE_KEY file, like the clean-install flag,
     * using apply for writes.
     */
    fun getIsTruckstopAasfSeen(): Boolean {
        val prefs = appContext.getSharedPreferences(DEFAULT_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)
        return prefs.getBoolean(TRUCKSTOP_AASF_SEEN, false)
    }

    fun setTruckstopAasfSeen(value: Boolean) {
        val prefs = appContext.getSharedPreferences(DEFAULT_PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(TRUCKSTOP_AASF_SEEN, value)
        editor.apply()
    }

    /**
     * Returns null when the key has never been written or has been removed by clearMaskedPans.
     */
    fun getRedeemMaskedPan(): String? {
        return prefs.getString("_AASF_CARD_MASKED_REDEEM_PAN", null)
    }

    fun getRedeemMaskedPanQr(): String? {
        return prefs.getString("_AASF_CARD_MASKED_REDEEM_PAN_QR", null)
    }

    /**
     * Putting null for a key removes that entry, so all four masked-PAN keys are deleted in one
     * apply.
     */
    fun clearMaskedPans() {
        prefs.edit {
            putString("_AASF_CARD_MASKED_ACCRUE_PAN", null)
            putString("_AASF_CARD_MASKED_ACCRUE_PAN_QR", null)
            putString("_AASF_CARD_MASKED_REDEEM_PAN", null)
            putString("_AASF_CARD_MASKED_REDEEM_PAN_QR", null)
        }
    }

    /**
     * Unlike the other tooltip flags, this defaults to true when the key has never been written.
     */
    fun getIsPicTooltipShown(): Boolean {
        return prefs.getBoolean(
                "bpme-pic-show-tooltips",
                true
        )
    }

    fun setPicTooltipsShown(value: Boolean) {
        prefs.edit {
            putBoolean(
                    "bpme-pic-show-tooltips",
                    value
            )
        }
    }

    /**
     * The key joins a fixed prefix and the flag's key. For example, a flag key of "x" becomes
     * "LOCAL FLAG | x". isLocalFlagSet must build the identical string.
     */
    fun setLocalFlag(flag: LocalFlag, value: Boolean) {
        prefs.edit {
            val key = String.format("%s | %s", "LOCAL FLAG", flag.key)
            putBoolean(key, value)
        }
    }

    fun isLocalFlagSet(flag: LocalFlag): Boolean {
        val key = String.format("%s | %s", "LOCAL FLAG", flag.key)
        return prefs.getBoolean(key, false)
    }

    /**
     * The positional false is edit's commit argument, so this write is applied in the background.
     */
    fun setUsername(username: String) = prefs.edit(
            false,
            { putString(SHARED_PREFERENCES_USERNAME, username) }
    )

    fun getUsername(): String? = prefs.getString(SHARED_PREFERENCES_USERNAME, null)

    /**
     * Per-user keys have the form "<featureType> | _FEATURE_SEEN | <userId>". The same feature
     * type for two users gives two separate entries.
     */
    private fun FeatureRegistrationType.featureSeenKey(userId: String) =
            String.format("%s | %s | %s", featureType, "_FEATURE_SEEN", userId)

    fun markFeatureSeen(userId: String, type: FeatureRegistrationType) {
        prefs.edit {
            putBoolean(
                    type.featureSeenKey(userId),
                    true
            )
        }
    }

    /**
     * Has the same layout as the seen key but a different middle segment, so the actioned,
     * registered and seen markers never collide.
     */
    private fun FeatureRegistrationType.featureActionedKey(userId: String) =
            String.format("%s | %s | %s", featureType, "_FEATURE_ACTIONED_KEY", userId)

    fun isFeatureActioned(userId: String, type: FeatureRegistrationType): Boolean =
            prefs.getBoolean(type.featureActionedKey(userId), false)

    fun markFeatureActioned(userId: String, type: FeatureRegistrationType) {
        prefs.edit {
            putBoolean(
                    type.featureActionedKey(userId),
                    true
            )
        }
    }

    private fun FeatureRegistrationType.featureRegisteredKey(userId: String) =
            String.format("%s | %s | %s", featureType, "_FEATURE_REGISTERED_KEY", userId)

    fun isFeatureRegistered(userId: String, type: FeatureRegistrationType): Boolean =
            prefs.getBoolean(type.featureRegisteredKey(userId), false)

    fun markFeatureRegistered(userId: String, type: FeatureRegistrationType) {
        prefs.edit { putBoolean(type.featureRegisteredKey(userId), true) }
    }

    fun hasPreviouslySelectedPrepay(): Boolean =
            prefs.getBoolean(KEY_WBC_HAS_PREVIOUSLY_SELECTED_PREPAY_PAYMENT2, false)

    fun isWbcMenuItemTooltipSeen(): Boolean =
            prefs.getBoolean(KEY_WBC_PICREGISTER_TOOLTIP_PREFS, false)

    fun isWbcTooltipDismissed(): Boolean = prefs.getBoolean(KEY_WBC_TOOLTIP_PREFS, false)

    /**
     * Returns DEFAULT_MAX_LINES_PER_ORDER, which is 5, whenever KEY_MAX_LINES_PER_ORDER is unset.
     */
    val maxLinesPerOrder: Int
        get() = prefs.getInt(KEY_MAX_LINES_PER_ORDER, DEFAULT_MAX_LINES_PER_ORDER)

    /**
     * Removes both pre-auth cost entries synchronously. Afterwards getPicSessionCost and
     * getPicSnSessionCost return null.
     */
    fun clearPreAuthOptions() = prefs.edit(commit = true) {
        remove(KEY_NEW_PIC_SESSION_COST)
        remove(KEY_PIC_SN_SESSION_COST)
    }

    /**
     * Removes the entry instead of writing false. Since the getter's default is false, the
     * observable result is the same.
     */
    fun unmarkFeatureRegistered(userId: String, type: FeatureRegistrationType) =
        prefs.edit { remove(type.featureRegisteredKey(userId)) }

    /**
     * Plain stored values of the DataManager settings that have no dedicated key above; unset
     * reads give false, 0 or null.
     */
    fun getStoredBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    /**
     * Writes with apply under the caller's raw key, so callers must avoid keys already used by the
     * dedicated accessors.
     */
    fun setStoredBoolean(key: String, value: Boolean) = prefs.edit { putBoolean(key, value) }

    fun getStoredInt(key: String): Int = prefs.getInt(key, 0)

    fun getStoredString(key: String): String? = prefs.getString(key, null)

    fun setStoredInt(key: String, value: Int) = prefs.edit { putInt(key, value) }

    /**
     * A null value removes the key, after which getStoredString returns null.
     */
    fun setStoredString(key: String, value: String?) = prefs.edit { putString(key, value) }
}
