/*
 * Models a fuel card that Gson fills from JSON and Android passes between components as a
 * Parcelable. The computed properties pick which masked number and QR value to expose. The card
 * type is stored as its raw key string and converted to the enum only when `getCardType` is read.
 * The two nested wrappers match the single-card and card-list response bodies, and the companion
 * helpers check typed card numbers by digit count.
 */
package com.bp.bpmenz.models.aasmartfuel

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.bp.bpmenz.models.ApiMetaData
import com.bp.bpmenz.models.account.DateTime
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class SyvalioCard(
    @SerializedName("id") val id: String?,
    @SerializedName("masked_pan") val maskedPan: String?,
    @SerializedName("accrue_masked_pan") private val accrueMaskedPan: String?,
    @SerializedName("accrue_masked_pan_qr") private val accrueMaskedPanQr: String?,
    @SerializedName("redeem_masked_pan") val redeemMaskedPan: String?,
    @SerializedName("redeem_masked_pan_qr") val redeemMaskedPanQr: String?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("card_type") private var cardTypeAsString: String?,
    @SerializedName("cpl_balance") val cplBalance: Int,
    @SerializedName("date_time") private val dateTime: DateTime?,
    @SerializedName("cpl_expiring") val cplExpiring: Int,
    @SerializedName("cpl_expiring_days") val cplExpiringDays: Int,
    @SerializedName("activated") val activated: Boolean?,
    @SerializedName("is_default") val isDefault: Boolean? = null
) : Parcelable {

    /**
     * Always returns `maskedPan` unchanged, with no fallback, unlike `displayNumber`.
     */
    val cardNumber: String?
        get() = maskedPan

    /**
     * Prefers the accrue masked number and falls back to `maskedPan` only when that is null, so
     * the result is null only when both are null.
     */
    val displayNumber: String?
        get() = accrueMaskedPan ?: maskedPan

    /**
     * Exposes the private accrue QR value with no fallback, so it is null whenever the response
     * omits it.
     */
    val qrValue: String?
        get() = accrueMaskedPanQr

    /**
     * `mKey` is the lowercase string kept in `cardTypeAsString` and matched by `fromKey`.
     */
    enum class CardType(val mKey: String) {
        AA("aa"),
        AA_SYVALIO("aasf");

        companion object {
            fun fromKey(key: String): CardType? {
                // Surrounding whitespace and control characters are dropped and case is ignored,
                // so " AASF " maps to AA_SYVALIO; any unmatched key returns null.
                val trimmedKey = key.trim { it <= ' ' }.toLowerCase(Locale.getDefault())
                for (enumVal in CardType.values()) {
                    if (trimmedKey == enumVal.mKey) {
                        return enumVal
                    }
                }
                return null
            }
        }
    }

    /**
     * Overwrites the constructor-backed key, so the card's `equals` and `hashCode` change after
     * this call.
     */
    fun setCardType(cardType: CardType) {
        cardTypeAsString = cardType.mKey
    }

    /**
     * Returns null both when no type string is stored and when the stored string matches no
     * `mKey`.
     */
    fun getCardType(): CardType? {
        return cardTypeAsString?.let {
            CardType.fromKey(it)
        }
    }

    companion object {
        /**
         * Removes every character other than 0–9, so "1234-5678 9012 3456" becomes
         * "1234567890123456".
         */
        fun stripNonDigits(cardNumber: String): String = cardNumber.replace("[^0-9]".toRegex(), "")
        /**
         * Only the digit count is checked, so any input holding exactly 16 digits passes, whatever
         * separators it contains.
         */
        fun isValidCardNumber(cardNumber: String): Boolean {
            val strippedNumber = stripNonDigits(cardNumber)
            return strippedNumber.length == 16
        }
    }

    /**
     * `metaData` has no accessor, so `card` is the only value callers can read, and it stays null
     * when the JSON has no such key.
     */
    class SingleWrapper {
        @SerializedName("meta")
        private var metaData: ApiMetaData? = null

        @SerializedName("syvalio_card")
        var card: SyvalioCard? = null
            private set
    }

    class ListWrapper {
        @SerializedName("meta")
        private var metaData: ApiMetaData? = null

        @SerializedName("syvalio_cards")
        var cards: List<SyvalioCard>? = null
            private set
    }

}
