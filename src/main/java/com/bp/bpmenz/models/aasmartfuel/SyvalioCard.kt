/*
 * Models a card that Gson reads from snake_case JSON keys and that is passed between Android
 * components as a Parcelable. Public getters pick which masked number to show or encode as a QR
 * code. The card type is stored as a raw key string and converted to and from the nested CardType
 * enum. SingleWrapper and ListWrapper match response bodies that hold one card or a list of cards
 * beside metadata.
 */
package com.bp.bpmenz.models.aasmartfuel

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import com.bp.bpmenz.models.ApiMetaData
import com.bp.bpmenz.models.account.DateTime
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class SyvalioCard(
    @c_2("id") val id: String?,
    @c_2("masked_pan") val maskedPan: String?,
    @c_2("accrue_masked_pan") private val accrueMaskedPan: String?,
    @c_2("accrue_masked_pan_qr") private val accrueMaskedPanQr: String?,
    @c_2("redeem_masked_pan") val redeemMaskedPan: String?,
    @c_2("redeem_masked_pan_qr") val redeemMaskedPanQr: String?,
    @c_2("enabled") val enabled: Boolean?,
    @c_2("card_type") private var cardTypeAsString: String?,
    @c_2("cpl_balance") val cplBalance: Int,
    @c_2("date_time") private val dateTime: DateTime?,
    @c_2("cpl_expiring") val cplExpiring: Int,
    @c_2("cpl_expiring_days") val cplExpiringDays: Int,
    @c_2("activated") val activated: Boolean?,
    @c_2("is_default") val isDefault: Boolean? = null
) : Parcelable {

    val cardNumber: String?
        get() = maskedPan

    /**
     * Prefers the accrual masked number and falls back to maskedPan only when it is null.
     */
    val displayNumber: String?
        get() = accrueMaskedPan ?: maskedPan

    /**
     * Has no fallback, so this is null whenever accrueMaskedPanQr is absent.
     */
    val qrValue: String?
        get() = accrueMaskedPanQr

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

    fun setCardType(cardType: CardType) {
        // Stores the enum's key, so a later getCardType call maps back to the same value.
        cardTypeAsString = cardType.mKey
    }

    fun getCardType(): CardType? {
        // A null string gives null without calling fromKey.
        return cardTypeAsString?.let {
            CardType.fromKey(it)
        }
    }

    companion object {
        /**
         * Removes every non-digit character, e.g. "1234 5678-9012 3456" becomes
         * "1234567890123456".
         */
        fun stripNonDigits(cardNumber: String): String = cardNumber.replace("[^0-9]".toRegex(), "")
        fun isValidCardNumber(cardNumber: String): Boolean {
            val strippedNumber = stripNonDigits(cardNumber)
            // Only the length is checked, so any 16 digits pass after stripping.
            return strippedNumber.length == 16
        }
    }

    class SingleWrapper {
        @c_2("meta")
        private var metaData: ApiMetaData? = null

        @c_2("syvalio_card")
        var card: SyvalioCard? = null
            /**
             * The private setter leaves card readable from outside and settable only by this class
             * or by Gson reflection.
             */
            private set
    }

    class ListWrapper {
        @c_2("meta")
        private var metaData: ApiMetaData? = null

        @c_2("syvalio_cards")
        var cards: List<SyvalioCard>? = null
            /**
             * A missing syvalio_cards key leaves this null rather than empty.
             */
            private set
    }

}
