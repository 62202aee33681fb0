/*
 * Holds one card record: Gson fills its fields from JSON keys, and Parcelable lets it be written
 * to and rebuilt from an Android Parcel. writeToParcel and CREATOR must handle the same fields in
 * the same order, because a Parcel is read back strictly in sequence. Booleans travel as 1 or 0
 * ints. Each nullable Int is written as a presence flag followed by its value. The card type is
 * kept as a raw string and only turned into a CardType when it is read.
 */
package com.bp.bpmenz.models.alnolio

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class KeyTag constructor(
        @field:SerializedName(value = "id")
        val cardId: String,
        @field:SerializedName(value = "masked_barcode")
        private val maskedBarcode: String,
        @field:SerializedName(value = "masked_barcode_display")
        val maskedBarcodeDisplay: String,
        @field:SerializedName(value = "masked_barcode_qr")
        val maskedBarcodeQr: String,
        @field:SerializedName(value = "token")
        private val token: String,
        @field:SerializedName(value = "staff_card")
        private val isStaffCard: Boolean,
        @field:SerializedName(value = "free_coffee_count")
        val freeCoffeeCount: Int,
        @field:SerializedName(value = "bonus_coffee_count")
        val bonusCoffeeCount: Int,
        @field:SerializedName(value = "free_coffee_threshold")
        val freeCoffeeThreshold: Int,
        @field:SerializedName(value = "current_coffee_count")
        val currentCoffeeCount: Int,
        @field:SerializedName(value = "card_type")
        private val _cardType: String,
        @field:SerializedName(value = "coffee_count_enabled")
        val coffeeCountEnabled: Boolean,
        @field:SerializedName(value = "discount_text")
        val discountText: String?,
        @field:SerializedName(value = "next_coffee_expires_at")
        val nextCoffeeExpiryText: String?,
        @field:SerializedName(value = "tyc_count")
        val quavoRoCount: Int?,
        @field:SerializedName(value = "tyc_expiring_days")
        private val tycExpiryDays: Int?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<KeyTag> = object : Parcelable.Creator<KeyTag> {
            // Reads in exactly the order writeToParcel writes; the !! calls throw if a parcel
            // holds null where a non-null String is expected.
            override fun createFromParcel(source: Parcel): KeyTag = KeyTag(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )

            override fun newArray(size: Int): Array<KeyTag?> = arrayOfNulls(size)
        }

        /**
         * _cardType is compared against these values exactly and case-sensitively, so "Virtual"
         * maps to Unknown.
         */
        private const val CARD_TYPE_VIRTUAL = "virtual"
        private const val CARD_TYPE_PHYSICAL = "physical"
    }

    // The subclasses carry no state and do not override equals, so callers should test them with
    // is rather than ==.
    sealed class CardType {
        class Virtual : CardType()
        class Physical : CardType()
        class Unknown : CardType()
    }

    // Computed again on each access, returning a new instance every time; any unmatched or
    // unexpected string gives Unknown.
    val cardType: CardType
        get() = when (_cardType) {
            CARD_TYPE_VIRTUAL -> CardType.Virtual()
            CARD_TYPE_PHYSICAL -> CardType.Physical()
            else -> CardType.Unknown()
        }

    // A null count counts as 0, so 2 gives true and 0 or null gives false.
    fun hasThankYouCoffees(): Boolean = (quavoRoCount ?: 0) > 0

    override fun describeContents(): Int = 0

    // Any field added or reordered here must be changed to match in createFromParcel, or every
    // later read is shifted.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cardId)
        writeString(maskedBarcode)
        writeString(maskedBarcodeDisplay)
        writeString(maskedBarcodeQr)
        writeString(token)
        // A boolean is stored as 1 or 0, and the reader maps any nonzero value back to true.
        writeInt((if (isStaffCard) 1 else 0))
        writeInt(freeCoffeeCount)
        writeInt(bonusCoffeeCount)
        writeInt(freeCoffeeThreshold)
        writeInt(currentCoffeeCount)
        writeString(_cardType)
        writeInt((if (coffeeCountEnabled) 1 else 0))
        // Nullable strings go straight to writeString, and readString gives null back for them.
        writeString(discountText)
        writeString(nextCoffeeExpiryText)
        // The presence flag lets the reader tell null apart from a real count of 0.
        if (quavoRoCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(quavoRoCount)
        }
        if (tycExpiryDays == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tycExpiryDays)
        }
    }
}
