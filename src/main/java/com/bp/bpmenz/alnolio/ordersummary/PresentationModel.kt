/*
 * Bundles an ordered line with its display fields and lets it travel through a Parcel. Fields are
 * written in declaration order and read back in the same order, so any new field must be added at
 * the same place in writeToParcel and createFromParcel. customisationString joins the variant with
 * the customisations in lowercase for the summary row.
 */
package com.bp.bpmenz.alnolio.ordersummary

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bp.bpmenz.models.alnolio.ordering.PelneRoLineResponse
import java.util.Locale

@Keep
class PresentationModel(
    val item: PelneRoLineResponse,
    val imageUrl: String,
    val name: String,
    val allergenInfo: String?,
    val variant: String,
    val customisations: List<String> = emptyList(),
    val note: String?,
    val cost: Int
) : Parcelable {
    /**
     * Computed on every read; with variant "Large" and customisations ["Oat Milk"] it yields
     * "large, oat milk".
     */
    val customisationString: String
        get() = mutableListOf<String>().also { list ->
            list.add(variant)
            list.addAll(customisations)
        }.joinToString(separator = ", ", transform = { it.toLowerCase(Locale.getDefault()) })

    // region parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The embedded line is written first, so the creator must read it first before the
        // strings.
        item.writeToParcel(out, flags)
        out.writeString(imageUrl)
        out.writeString(name)
        out.writeString(allergenInfo)
        out.writeString(variant)
        out.writeStringList(customisations)
        out.writeString(note)
        out.writeInt(cost)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PresentationModel> {
            override fun createFromParcel(parcel: Parcel): PresentationModel {
                return PresentationModel(
                    PelneRoLineResponse.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PresentationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
    // endregion parcelable
}
