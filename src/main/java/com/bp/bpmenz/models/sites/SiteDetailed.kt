/*
 * Holds the full details of one site, filled by Gson from the JSON keys named in each
 * SerializedName, and lets it be passed between Android components through a Parcel. writeToParcel
 * writes every field in a fixed order, and the private constructor reads them back in that same
 * order, so the two must change together. Nullable values that are not strings get an int presence
 * flag before them. Nested lists are written as a count followed by each element. Wrapper and
 * ListWrapper match response bodies that hold the site under "site" or the sites under "sites".
 */
package com.bp.bpmenz.models.sites

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SiteDetailed(
    @SerializedName("id")
    val id: String,
    @SerializedName("site_name")
    override val siteName: String,
    @SerializedName("site_address")
    val siteAddress: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("ownership")
    override val ownership: String,
    @SerializedName("pay_at_pump_enabled")
    val garbeTraEnabled: Boolean?,
    @SerializedName("open")
    val open: Boolean,
    @SerializedName("next_open")
    val nextOpen: OpeningHour?,
    @SerializedName("support_phone_number")
    val supportPhone: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("coordinates")
    val coordinates: Coordinates,
    @SerializedName("services")
    val services: List<GenericItems>,
    @SerializedName("fuel_products")
    val fuelProducts: List<GenericItems>,
    @SerializedName("facilities")
    val facilities: List<String>,
    @SerializedName("sls_patrol_hours")
    val patrolHours: String?,
    @SerializedName("sls_disclaimer")
    val disclaimer: String?,
    @SerializedName("sls_site_info")
    val slsSiteInfo: String?,
    @SerializedName("opening_hours")
    val openingHours: List<OpeningHour>
) : SiteBriefAbstract(), Parcelable {
    /**
     * Each argument consumes the next values in writeToParcel's order, so adding or moving a field
     * on one side only shifts every later read. The !! calls throw if a required string was
     * written as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null
        else parcelableCreator<OpeningHour>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcelableCreator<Coordinates>().createFromParcel(parcel),
        parcel.readInt().let { count ->
            ArrayList<GenericItems>(count).apply {
                // The count is the int written just before the items, so a count of 2 reads two
                // GenericItems back to back, and 0 gives an empty list.
                for (i in 0 until count) {
                    add(parcelableCreator<GenericItems>().createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().let { count ->
            ArrayList<GenericItems>(count).apply {
                for (i in 0 until count) {
                    add(parcelableCreator<GenericItems>().createFromParcel(parcel))
                }
            }
        },
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { count ->
            ArrayList<OpeningHour>(count).apply {
                for (i in 0 until count) {
                    add(parcelableCreator<OpeningHour>().createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * Mirrors the private constructor step for step, and the constructor depends on this exact
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(siteName)
        parcel.writeString(siteAddress)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(ownership)
        // A nullable Boolean takes one or two ints. Null writes just 0. True writes 1 then 1, and
        // false writes 1 then 0. The constructor's nested readInt undoes this.
        if (garbeTraEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (garbeTraEnabled) 1 else 0)
        }
        parcel.writeInt(if (open) 1 else 0)
        // The flag lets the reader skip createFromParcel when nextOpen is absent.
        if (nextOpen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nextOpen.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString returns it, so these optional strings need no
        // flag.
        parcel.writeString(supportPhone)
        parcel.writeString(phone)
        // Coordinates is written without a flag because its type is non-null.
        coordinates.writeToParcel(parcel, flags)
        // The size goes first so the reader knows how many elements to create. An empty list
        // writes only 0.
        parcel.writeInt(services.size)
        services.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(fuelProducts.size)
        fuelProducts.forEach { it.writeToParcel(parcel, flags) }
        // Uses the Parcel's own string-list format, which createStringArrayList reads back.
        parcel.writeStringList(facilities)
        parcel.writeString(patrolHours)
        parcel.writeString(disclaimer)
        parcel.writeString(slsSiteInfo)
        parcel.writeInt(openingHours.size)
        openingHours.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * No special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matches a JSON body that holds one site under the "site" key.
     */
    data class Wrapper(
        @SerializedName("site")
        val site: SiteDetailed
    )

    /**
     * Matches a JSON body that holds an array of sites under "sites".
     */
    data class ListWrapper(
        @SerializedName("sites")
        val sites: List<SiteDetailed>
    )

    /**
     * Naming the companion CREATOR exposes it as the static field that Android looks up to rebuild
     * parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<SiteDetailed> {
        override fun createFromParcel(parcel: Parcel) = SiteDetailed(parcel)
        override fun newArray(size: Int): Array<SiteDetailed?> {
            return arrayOfNulls(size)
        }
    }
}
