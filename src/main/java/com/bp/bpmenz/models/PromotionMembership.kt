package com.bp.bpmenz.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A promotion the user holds, as the promotions endpoints return it.
 */
data class PromotionMembership(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("has_alternate_keep_text") val hasAlternateKeepText: Boolean,
    @SerializedName("details") val details: Details
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        Details(parcel)
    ) {
        isUberMomentum = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(state)
        parcel.writeInt(if (hasAlternateKeepText) 1 else 0)
        details.writeToParcel(parcel, flags)
        parcel.writeInt(if (isUberMomentum) 1 else 0)
    }

    override fun describeContents(): Int = 0

    @SerializedName("is_uber_momentum")
    var isUberMomentum: Boolean = false
        private set

    /**
     * How the promotion is displayed: a simplified headline with its code, or a description split
     * in two parts.
     */
    data class Details(
        @SerializedName("is_simplified") val isSimplified: Boolean = false,
        @SerializedName("headline") val headline: String? = null,
        @SerializedName("promo_code") val promoCode: String? = null,
        @SerializedName("highlight_color") val highlightColor: String? = null,
        @SerializedName("split_description") val splitDescription: List<String>? = null
    ) {
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()
        )

        fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isSimplified) 1 else 0)
            parcel.writeString(headline)
            parcel.writeString(promoCode)
            parcel.writeString(highlightColor)
            parcel.writeStringList(splitDescription)
        }
    }

    data class ListWrapper(
        @SerializedName("promotions") val promotions: ArrayList<PromotionMembership> = ArrayList()
    ) : BaseResponse()

    data class Wrapper(
        @SerializedName("promotion") val promotion: PromotionMembership
    ) : BaseResponse()

    companion object CREATOR : Parcelable.Creator<PromotionMembership> {
        override fun createFromParcel(parcel: Parcel): PromotionMembership = PromotionMembership(parcel)

        override fun newArray(size: Int): Array<PromotionMembership?> = arrayOfNulls(size)
    }
}
