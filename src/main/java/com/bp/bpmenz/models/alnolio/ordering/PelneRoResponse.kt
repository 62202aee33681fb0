/*
 * Holds a beverage order as the server returns it, mapped from JSON by Gson field names and passed
 * between Android components by hand-written Parcelable code. The secondary constructor reads
 * fields in exactly the order writeToParcel writes them, so adding, removing or reordering a field
 * means changing both in step. toRequest turns the response back into a PelneRoRequest, and
 * Wrapper writes a whole order parcel ahead of its own two fields.
 */
package com.bp.bpmenz.models.alnolio.ordering

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.sites.SiteIndex

data class PelneRoResponse(
    @SerializedName("beverage_order_lines") var pelneRoLines: List<PelneRoLineResponse>?,
    @SerializedName("desired_finish_time") var desiredFinishTime: String,
    @SerializedName("site") var site: SiteIndex?,
    @SerializedName("id") val id: String,
    @SerializedName("total_price_cents") val totalPriceCents: Int,
    @SerializedName("peak_time") val peakTime: Boolean?,
    @SerializedName("permitted_payment_methods") val permittedPaymentMethods: List<String>,
    @SerializedName("discounts") val discounts: ArrayList<Discount>?,
    @SerializedName("free_order") val freeOrder: Boolean,
    @SerializedName("pre_pay_order") val prepayOrder: Boolean,
    @SerializedName("information_text") val informationText: ArrayList<String>,
    @SerializedName("cancellable") val cancellable: Boolean?,
    @SerializedName("prompt_favourite_site") val promptFavouriteSite: Boolean?,
    @SerializedName("favourite_order_id") val favouriteOrderId: String?,
    @SerializedName("favourite_order_name") val favouriteOrderName: String?,
    @SerializedName("is_favourite_order") val isFavouriteOrder: Boolean,
    @SerializedName("prompt_review") val shouldPromptReview: Boolean?
) : Parcelable {
    /**
     * A missing site falls back to an empty siteId string, and a null line list becomes an empty
     * mutable list, so the request never holds null for either.
     */
    fun toRequest(): PelneRoRequest {
        return PelneRoRequest(
            siteId = site?.id ?: "",
            pelneRoLines = pelneRoLines?.map {
                it.toOrderLineRequest()
            }?.toMutableList() ?: mutableListOf(),
            desiredFinishTime = desiredFinishTime
        )
    }

    // Nullable values are preceded by an int presence flag (0 = null).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // The element count follows the presence flag, and each line is then read with its own
            // CREATOR, matching the size-then-loop layout in writeToParcel.
            val size = parcel.readInt()
            ArrayList<PelneRoLineResponse>(size).apply {
                repeat(size) { add(PelneRoLineResponse.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else SiteIndex.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<Discount>(size).apply {
                // Discount is read through parcelableCreator, the Parcelize helper for the class's
                // creator, while writeToParcel calls discount.writeToParcel directly.
                repeat(size) { add(parcelableCreator<Discount>().createFromParcel(parcel)) }
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property into a local lets the null check smart-cast it, since a var
        // property could change between the check and its use.
        val pelneRoLines = pelneRoLines
        if (pelneRoLines == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pelneRoLines.size)
            for (line in pelneRoLines) {
                line.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(desiredFinishTime)
        // Same local copy as for the lines, needed for the same smart cast on the var site.
        val site = site
        if (site == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            site.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeInt(totalPriceCents)
        // A nullable Boolean takes one or two ints: null writes 0; true writes 1 then 1; false
        // writes 1 then 0. The constructor reads the flag first and reads the value only when the
        // flag is non-zero.
        if (peakTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (peakTime) 1 else 0)
        }
        // String lists go through writeStringList and come back via createStringArrayList, which
        // the constructor forces non-null with !!.
        parcel.writeStringList(permittedPaymentMethods)
        if (discounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discounts.size)
            for (discount in discounts) {
                discount.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (freeOrder) 1 else 0)
        parcel.writeInt(if (prepayOrder) 1 else 0)
        parcel.writeStringList(informationText)
        if (cancellable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cancellable) 1 else 0)
        }
        if (promptFavouriteSite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (promptFavouriteSite) 1 else 0)
        }
        // Nullable strings take no presence flag because writeString and readString carry null
        // themselves.
        parcel.writeString(favouriteOrderId)
        parcel.writeString(favouriteOrderName)
        parcel.writeInt(if (isFavouriteOrder) 1 else 0)
        if (shouldPromptReview == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (shouldPromptReview) 1 else 0)
        }
    }

    /**
     * Naming the companion CREATOR gives Android the static creator field it looks up when
     * rebuilding a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<PelneRoResponse> {
        override fun createFromParcel(parcel: Parcel): PelneRoResponse {
            return PelneRoResponse(parcel)
        }

        override fun newArray(size: Int): Array<PelneRoResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class Wrapper(
        @SerializedName("beverage_order") val order: PelneRoResponse,
        @SerializedName("updated_favourite_order") val isFavouriteOrderModified: Boolean,
        @SerializedName("favourite_order_id") val favouriteOrderId: String?
    ) : Parcelable {
        /**
         * The nested order is read first and consumes exactly what order.writeToParcel wrote, so
         * the wrapper's flag and id that follow line up.
         */
        constructor(parcel: Parcel) : this(
            PelneRoResponse.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            order.writeToParcel(parcel, flags)
            // This write order must stay the same as the reads in the constructor above: order,
            // then flag, then id.
            parcel.writeInt(if (isFavouriteOrderModified) 1 else 0)
            parcel.writeString(favouriteOrderId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Wrapper> {
            override fun createFromParcel(parcel: Parcel): Wrapper {
                return Wrapper(parcel)
            }

            override fun newArray(size: Int): Array<Wrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
