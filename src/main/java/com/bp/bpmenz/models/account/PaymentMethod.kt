/*
 * Models a saved payment card that Gson reads from JSON and that Android components pass around as
 * a Parcelable. Raw server fields such as status and card type stay private, and getters normalise
 * them: a null card type becomes OTHER, and the many status strings collapse to three values.
 * Those normalised values, together with the user's odometer settings and product list, drive the
 * odometer and product checks. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order with the same presence flags, or unparcelling reads shifted values. The
 * companion also validates 16-digit card numbers with a Luhn check.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PaymentMethod(
    @SerializedName(value = "id") @get:JvmName("bpmeIdValue") val bpmeId: String,
    @SerializedName(value = "name") @get:JvmName("nameValue") @set:JvmName("nameValue") var name: String?,
    @SerializedName(value = "card_type") private val _cardType: PaymentMethodInterface.CardType?,
    @SerializedName(value = "type") private val type: PaymentMethodInterface.Type,
    @SerializedName(value = "masked_pan") @get:JvmName("maskedPanValue") val maskedPan: String,
    @SerializedName(value = "sort_order") @get:JvmName("sortOrderValue") @set:JvmName("sortOrderValue") var sortOrder: Int?,
    @SerializedName(value = "status") private val _status: String?,
    @SerializedName(value = "user_id") private val userId: String?,
    // User skips odometer capture when using this card
    @SerializedName(value = "skip_odometer") @get:JvmName("skipOdometerValue") @set:JvmName("skipOdometerValue") var skipOdometer: Boolean?,
    // The default fuel type associated with this card
    @SerializedName(value = "fuel_type") @get:JvmName("fuelTypeValue") @set:JvmName("fuelTypeValue") var fuelType: String?,
    // Automatically submit receipt to users receipt email address
    @SerializedName(value = "auto_send_receipt") @get:JvmName("sendReceiptValue") @set:JvmName("sendReceiptValue") var sendReceipt: Boolean?,
    // Email to send receipt to
    @SerializedName(value = "auto_send_receipt_email") @get:JvmName("receiptEmailValue") @set:JvmName("receiptEmailValue") var receiptEmail: String?,

    @SerializedName(value = "fuel_cost") private val fuelCost: String?,
    @SerializedName(value = "token") private val token: String?,
    @SerializedName(value = "authorized") @get:JvmName("authorizedValue") val authorized: Boolean?,
    @SerializedName(value = "unable_to_send_at") private val unableToSendAt: String?,
    @SerializedName(value = "date_time") @get:JvmName("dateTimeValue") val dateTime: DateTime?,

    @SerializedName(value = "available_products") private val availableProducts: List<String>?
) : Parcelable, Comparable<PaymentMethod>, PaymentMethodInterface {

    class Creator : Parcelable.Creator<PaymentMethod> {
        /**
         * Reads values in exactly the order writeToParcel writes them. Each nullable non-string
         * field is preceded by an int flag: 0 means null and nothing follows, otherwise the value
         * comes next. For booleans the value is itself an int, so flag 1 then 0 gives false. Enums
         * travel by name and are rebuilt with valueOf, which throws on an unknown name.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            return PaymentMethod(
                parcel.readString()!!,
                parcel.readString(),
                run { if (parcel.readInt() == 0) null else PaymentMethodInterface.CardType.valueOf(parcel.readString()!!) },
                PaymentMethodInterface.Type.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                run { if (parcel.readInt() == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                run { if (parcel.readInt() == 0) null else DateTime.CREATOR.createFromParcel(parcel) },
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }



    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = Creator()

        /**
         * Only spaces are stripped, so "4111 1111 1111 1111" and its unspaced form are treated
         * alike, while dashes or other separators fail the digit check. The sixteenth digit must
         * equal the check digit derived from the first fifteen.
         */
        fun isValidCardNumber(ccNumber: String): Boolean {
            val digits = ccNumber.replace(" ".toRegex(), "")
            if (digits.length != 16) {
                return false
            }
            if (!digits.matches("[0-9]+".toRegex())) {
                return false
            }

            val check = digits.substring(15, 16).toInt()
            return luhnCheckDigit(digits) == check
        }

        // Check digit computed over the first 15 digits, doubling every second one
        private fun luhnCheckDigit(ccNumber: String): Int {
            var sum = 0
            for (i in 0..14) {
                val ch = ccNumber.substring(i, i + 1).toInt()
                // Odd indexes count as they are, even indexes are doubled; a doubled value above 9
                // has its digits summed, so 7 becomes 14 and adds 4 + 1 = 5.
                sum += if (i % 2 != 0) {
                    ch
                } else {
                    val temp = ch * 2
                    if (temp > 9) {
                        temp % 10 + 1
                    } else {
                        temp
                    }
                }
            }
            // Rounds sum up to the next multiple of ten and returns the gap. For 4111111111111111,
            // index 0 doubles to 8, the seven other even indexes add 2 each and the seven odd
            // indexes add 1 each, so sum is 29 and the result is 30 - 29 = 1, matching the last
            // digit. A sum of 30 gives 0.
            return (sum + 9) / 10 * 10 - sum
        }

        private const val DEFAULT_EXPIRY = "XX/XX"

        /**
         * Raw status strings from the server; getStatus maps every one of them onto just
         * StatusApproved, StatusAwaitingApproval or StatusNotApproved.
         */
        const val StatusApproved = "provisioned"
        const val StatusAwaitingApproval = "awaiting_approval"
        const val StatusAwaitingReapproval = "awaiting_reapproval"

        // We treat 'Awaiting Re-approval' as 'Awaiting'
        const val StatusNotApproved = "not_approved"
        const val StatusCancelled = "cancelled"
        const val StatusDeprovisioned = "deprovisioned"
        const val StatusNotReapproved = "not_reapproved"
        const val StatusSuspended = "suspended"

    }

    // Not a constructor property, so the generated equals, hashCode and copy leave it out and the
    // parcel does not carry it; a copy rebuilt by createFromParcel always holds DEFAULT_EXPIRY.
    @get:JvmName("expiryValue")
    val expiry: String = DEFAULT_EXPIRY

    // Delegates to getCardType so Kotlin and Java callers see the same null-to-OTHER mapping.
    @get:JvmName("cardTypeValue")
    val cardType: PaymentMethodInterface.CardType get() = getCardType()

    @get:JvmName("statusValue")
    val status: String get() = getStatus()

    @get:JvmName("cardLabelResIdValue")
    val cardLabelResId: Int get() = getCardLabelResId()

    fun getDateTime(): DateTime? = dateTime

    fun getExpiry(): String = expiry

    fun getFuelType(): String? = fuelType

    fun getLabelResId(): Int = getCardLabelResId()

    fun getMaskedPan(): String = maskedPan

    fun getName(): String? = name

    fun getReceiptEmail(): String? {
        return receiptEmail
    }

    fun getSendReceipt(): Boolean? {
        return sendReceipt
    }

    fun getSkipOdometer(): Boolean? {
        return skipOdometer
    }

    fun getSortOrder(): Int? {
        return sortOrder
    }

    override fun getType(): PaymentMethodInterface.Type {
        return this.type
    }

    fun getStatus(): String {
        // Example: "awaiting_reapproval" returns "awaiting_approval", "suspended" returns
        // "not_approved", and null or any unlisted string returns "provisioned". An unknown status
        // therefore counts as provisioned in isProvisioned and supportsProduct.
        return when (_status) {
            StatusApproved -> StatusApproved
            StatusAwaitingApproval, StatusAwaitingReapproval -> StatusAwaitingApproval
            StatusNotApproved, StatusCancelled, StatusDeprovisioned, StatusNotReapproved, StatusSuspended -> StatusNotApproved
            else -> StatusApproved
        }
    }

    fun isProvisioned(): Boolean {
        return getStatus() == StatusApproved
    }

    /**
     * @return true if id, name, masked PAN, sort order, user id and the user settings of the
     * payment methods are equal. The status and the remaining fields are ignored.
     */
    fun isEquivalentTo(otherObject: Any?): Boolean {
        if (this === otherObject) return true
        // The class comparison also returns false for null, so the cast below only runs on a
        // PaymentMethod.
        if (javaClass != otherObject?.javaClass) return false

        val other = otherObject as PaymentMethod
        if (bpmeId != other.bpmeId) return false
        if (name != other.name) return false
        if (maskedPan != other.maskedPan) return false
        if (sortOrder != other.sortOrder) return false
        if (userId != other.userId) return false
        if (skipOdometer != other.skipOdometer) return false
        if (fuelType != other.fuelType) return false
        if (sendReceipt != other.sendReceipt) return false
        if (receiptEmail != other.receiptEmail) return false
        return true
    }

    fun setFuelType(fuelType: String?) {
        this.fuelType = fuelType
    }

    override fun getCardType(): PaymentMethodInterface.CardType {
        // A missing card_type reads as OTHER, so isOdometerAccepted and other callers never see
        // null.
        return if (_cardType == null) PaymentMethodInterface.CardType.OTHER else _cardType
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setReceiptEmail(receiptEmail: String?) {
        this.receiptEmail = receiptEmail
    }

    fun setSendReceipt(sendReceipt: Boolean?) {
        this.sendReceipt = sendReceipt
    }

    fun setSkipOdometer(skipOdometer: Boolean?) {
        this.skipOdometer = skipOdometer
    }

    fun isOdometerAccepted(): Boolean {
        return this.getCardType().acceptsOdometer
    }

    fun setSortOrder(sortOrder: Int?) {
        this.sortOrder = sortOrder
    }

    fun isOdometerRequired(): Boolean {
        // Only an explicit false counts; a null skipOdometer on a card type that accepts odometers
        // gives false, the same as true.
        return isOdometerAccepted() && this.skipOdometer == false
    }

    override fun compareTo(other: PaymentMethod): Int {
        // A missing sort order counts as 0, so a card with sortOrder 3 sorts after one with null
        // (3 - 0 = 3, which is positive).
        return (sortOrder ?: 0) - (other.sortOrder ?: 0)
    }

    override fun toString(): String {
        // Replaces the generated toString but lists the same constructor fields; expiry is not
        // included.
        return "PaymentMethod(bpmeId=$bpmeId, name=$name, _cardType=$_cardType, type=$type, maskedPan=$maskedPan, sortOrder=$sortOrder, _status=$_status, userId=$userId, skipOdometer=$skipOdometer, fuelType=$fuelType, sendReceipt=$sendReceipt, receiptEmail=$receiptEmail, fuelCost=$fuelCost, token=$token, authorized=$authorized, unableToSendAt=$unableToSendAt, dateTime=$dateTime, availableProducts=$availableProducts)"
    }

    fun getAuthorized(): Boolean? {
        return authorized
    }

    fun getBpmeId(): String {
        return bpmeId
    }

    fun supportsProduct(product: String?): Boolean {
        // A null product matches any provisioned method; otherwise the product must appear in
        // availableProducts, and a null list matches nothing. Example: a provisioned card with
        // ["A"] gives true for "A" and false for "B".
        return isProvisioned() && (product == null || availableProducts?.contains(product) == true)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes in the order createFromParcel reads; adding, removing or reordering a field here
        // needs the same change there.
        parcel.writeString(bpmeId)
        parcel.writeString(name)
        if (_cardType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(_cardType.name)
        }
        parcel.writeString(type.name)
        parcel.writeString(maskedPan)
        if (sortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // sortOrder is a var, so Kotlin cannot smart-cast it after the null check and needs
            // !!. Private vals such as _cardType above smart-cast without it.
            parcel.writeInt(sortOrder!!)
        }
        parcel.writeString(_status)
        parcel.writeString(userId)
        if (skipOdometer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (skipOdometer!!) 1 else 0)
        }
        parcel.writeString(fuelType)
        if (sendReceipt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (sendReceipt!!) 1 else 0)
        }
        parcel.writeString(receiptEmail)
        parcel.writeString(fuelCost)
        parcel.writeString(token)
        if (authorized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (authorized!!) 1 else 0)
        }
        parcel.writeString(unableToSendAt)
        if (dateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // DateTime writes its own fields here, and DateTime.CREATOR reads them back at the
            // matching point in createFromParcel.
            dateTime.writeToParcel(parcel, flags)
        }
        // A null list is written with length -1, which createStringArrayList turns back into null.
        parcel.writeStringList(availableProducts)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }
}
