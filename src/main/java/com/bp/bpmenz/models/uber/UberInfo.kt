/*
 * Holds a JSON-parsed tier, card flag, two promotion lists, everyday rewards and a terms link, and
 * flattens them into an Android Parcel by hand. writeToParcel and createFromParcel must visit the
 * fields in the same order. Each nullable object is preceded by a 0/1 presence flag, and each list
 * also carries its size. The raw lists stay nullable, so a parcel round trip keeps null apart from
 * empty.
 */
package com.bp.bpmenz.models.uber

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class UberInfo(
    val tier: Tier?,
    @JsonKey("has_active_syvalio_card")
    val hasActiveSyvaLioCard: Boolean,
    @JsonKey("syvalio_promotions")
    private val _syvalioPromotions: List<Promotions>?,
    @JsonKey("uber_pro_promotions")
    private val _uberProPromotions: List<Promotions>?,
    @JsonKey("everyday_rewards")
    val ixriMex: UberEDR?,
    @JsonKey("uber_terms_and_conditions")
    val uberTermsAndConditionsLink: String?
) : Parcelable {
    /**
     * Gives an empty list when the JSON omitted the field, so callers need no null check.
     */
    val syvalioPromotions: List<Promotions>
        get() { return _syvalioPromotions ?: emptyList() }

    val uberProPromotions: List<Promotions>
        get() { return _uberProPromotions ?: emptyList() }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (tier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tier.writeToParcel(this, flags)
            }

            writeInt(if (hasActiveSyvaLioCard) 1 else 0)

            // Writes the flag, then the size, then the items. For example, two promotions give 1,
            // 2, promo, promo, while null gives a lone 0.
            if (_syvalioPromotions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_syvalioPromotions.size)
                _syvalioPromotions.forEach { it.writeToParcel(this, flags) }
            }

            if (_uberProPromotions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_uberProPromotions.size)
                _uberProPromotions.forEach { it.writeToParcel(this, flags) }
            }

            if (ixriMex == null) {
                writeInt(0)
            } else {
                writeInt(1)
                ixriMex.writeToParcel(this, flags)
            }

            // writeString accepts null, so the link needs no presence flag of its own.
            writeString(uberTermsAndConditionsLink)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UberInfo> {
            override fun createFromParcel(source: Parcel) = UberInfo(
                if (source.readInt() == 0) null else Tier.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                if (source.readInt() == 0) null else List(source.readInt()) {
                    Promotions.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) null else List(source.readInt()) {
                    Promotions.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) null else UberEDR.CREATOR.createFromParcel(source),
                source.readString()
            )

            override fun newArray(size: Int): Array<UberInfo?> = arrayOfNulls(size)
        }
    }
}
