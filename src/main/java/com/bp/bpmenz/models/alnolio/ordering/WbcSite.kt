/*
 * Describes one ordering site as Gson reads it from JSON, and carries it between Android
 * components through a Parcel. writeToParcel and Creator.createFromParcel share one fixed field
 * order, so a field that is added, removed or moved must change in both, or every later read is
 * misaligned. The site also serves as a map marker through MapItem, which supplies its position,
 * title and address. Wrapper is the Gson target for a response whose "sites" key holds the list.
 */
package com.bp.bpmenz.models.alnolio.ordering

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.sites.OpeningHour
import com.google.android.gms.maps.model.LatLng
import maps.MapItem

/**
 * The explicit equals, hashCode and toString below replace the versions a data class would
 * generate, while copy and componentN are still generated from all the constructor fields.
 */
data class WbcSite(
    @SerializedName("id")
    val id: String,
    @SerializedName("site_name")
    val siteName: String,
    @SerializedName("site_address")
    val siteAddress: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("ownership")
    private val ownership: String,
    @SerializedName("open")
    val isOpen: Boolean,
    @SerializedName("coffee_pre_order_enabled")
    val coffeePreOrderEnabled: Boolean,
    @SerializedName("coffee_pre_pay_enabled")
    val coffeePrePayEnabled: Boolean,
    @SerializedName("user_within_order_radius")
    val userWithinOrderRadius: Boolean,
    @SerializedName("user_within_radius")
    val userWithinRadius: Boolean,
    @SerializedName("next_open")
    val nextOpen: OpeningHour?,
    @SerializedName("site_availability_text")
    val siteAvailabilityText: String?,
    @SerializedName("available_order_offsets")
    val availableOrderOffsets: List<WbcOrderTimeOffset>,
    @SerializedName("users_favourite_site")
    val isFavouriteSite: Boolean?,
    @SerializedName("users_orders_count")
    val orderCount: Int,
    @SerializedName("is_busy_time")
    val isBusyTime: Boolean,
    @SerializedName("busy_time_top_message")
    val busyTopMessage: String?,
    @SerializedName("busy_time_bottom_message")
    val busyBottomMessage: String?
) : Parcelable, MapItem {
    /**
     * The LatLng constructor clamps latitude to the range -90 to 90 and wraps longitude into -180
     * to 180, so an out-of-range stored coordinate still yields a position, but not the stored
     * one.
     */
    @Suppress("RETURN_TYPE_MISMATCH_ON_OVERRIDE")
    override fun getPosition(): LatLng? {
        return try {
            LatLng(latitude, longitude)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Holds UI selection state outside equals, hashCode, toString and the parcel, so an instance
     * rebuilt by Creator or by copy always starts as false.
     */
    var isSelected = false

    override fun getTitle(): String {
        return siteName
    }

    override fun getAddress(): String {
        return siteAddress
    }

    /**
     * Zero means no flags, so the parcel is not marked as holding file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two sites are equal when their id and isOpen match, and every other field is ignored, so the
     * same site compares unequal to its earlier self once its open state changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || WbcSite::class.java != other.javaClass) {
            return false
        }

        val that = other as WbcSite

        return id == that.id &&
                isOpen == that.isOpen
    }

    /**
     * Uses the same two fields as equals so that equal sites hash alike: 31 * id.hashCode() +
     * isOpen.hashCode().
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isOpen.hashCode()
        return result
    }

    override fun toString(): String {
        return "WbcSite(id=$id, siteName=$siteName, siteAddress=$siteAddress, latitude=$latitude, longitude=$longitude, ownership=$ownership, isOpen=$isOpen, coffeePreOrderEnabled=$coffeePreOrderEnabled, coffeePrePayEnabled=$coffeePrePayEnabled, userWithinOrderRadius=$userWithinOrderRadius, userWithinRadius=$userWithinRadius, nextOpen=$nextOpen, siteAvailabilityText=$siteAvailabilityText, availableOrderOffsets=$availableOrderOffsets, isFavouriteSite=$isFavouriteSite, orderCount=$orderCount, isBusyTime=$isBusyTime, busyTopMessage=$busyTopMessage, busyBottomMessage=$busyBottomMessage)"
    }

    /**
     * Each boolean goes out as an int, 1 or 0, and createFromParcel reads it back as true for any
     * value other than 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(siteName)
        parcel.writeString(siteAddress)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(ownership)
        parcel.writeInt(if (isOpen) 1 else 0)
        parcel.writeInt(if (coffeePreOrderEnabled) 1 else 0)
        parcel.writeInt(if (coffeePrePayEnabled) 1 else 0)
        parcel.writeInt(if (userWithinOrderRadius) 1 else 0)
        parcel.writeInt(if (userWithinRadius) 1 else 0)
        // A presence int comes first so the reader knows whether an OpeningHour payload follows.
        if (nextOpen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nextOpen.writeToParcel(parcel, flags)
        }
        parcel.writeString(siteAvailabilityText)
        // The count goes first so the reader knows how many offsets to read, so two offsets write
        // 2 and then each offset's own payload.
        parcel.writeInt(availableOrderOffsets.size)
        availableOrderOffsets.forEach { offset ->
            offset.writeToParcel(parcel, flags)
        }
        // Two ints cover three states: null writes 0, true writes 1 then 1, and false writes 1
        // then 0.
        if (isFavouriteSite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavouriteSite) 1 else 0)
        }
        parcel.writeInt(orderCount)
        parcel.writeInt(if (isBusyTime) 1 else 0)
        parcel.writeString(busyTopMessage)
        parcel.writeString(busyBottomMessage)
    }

    /**
     * Gson fills sites by reflection, and until then any read of sites, including through equals,
     * hashCode or toString, throws UninitializedPropertyAccessException.
     */
    class Wrapper {
        @SerializedName("sites")
        lateinit var sites: List<WbcSite>

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Wrapper) {
                return false
            }

            // List equality compares element by element in order, using WbcSite.equals, so only
            // each site's id and isOpen matter.
            if (sites != other.sites) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            return sites.hashCode()
        }

        override fun toString(): String {
            return "Wrapper(sites=$sites)"
        }
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, and the !! on id, siteName,
     * siteAddress and ownership throws if the parcel held null in those positions.
     */
    class Creator : Parcelable.Creator<WbcSite> {
        override fun createFromParcel(parcel: Parcel): WbcSite {
            return WbcSite(
                id = parcel.readString()!!,
                siteName = parcel.readString()!!,
                siteAddress = parcel.readString()!!,
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                ownership = parcel.readString()!!,
                isOpen = parcel.readInt() != 0,
                coffeePreOrderEnabled = parcel.readInt() != 0,
                coffeePrePayEnabled = parcel.readInt() != 0,
                userWithinOrderRadius = parcel.readInt() != 0,
                userWithinRadius = parcel.readInt() != 0,
                nextOpen = if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<OpeningHour>().createFromParcel(parcel),
                siteAvailabilityText = parcel.readString(),
                availableOrderOffsets = parcel.readInt().let { count ->
                    ArrayList<WbcOrderTimeOffset>(count).apply {
                        // Fills a list presized to count with offsets read one after another from
                        // the current parcel position.
                        repeat(count) {
                            add(WbcOrderTimeOffset.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                isFavouriteSite = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0,
                orderCount = parcel.readInt(),
                isBusyTime = parcel.readInt() != 0,
                busyTopMessage = parcel.readString(),
                busyBottomMessage = parcel.readString()
            )
        }

        /**
         * Returns an array of nulls that the framework fills.
         */
        override fun newArray(size: Int): Array<WbcSite?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WbcSite> = Creator()
    }
}
