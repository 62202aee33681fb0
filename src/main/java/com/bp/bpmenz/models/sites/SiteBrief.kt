/*
 * Represents one site as parsed from JSON by Gson. It is Parcelable and also serves as a map
 * ClusterItem: the title is the site name, the snippet is the address, and the position is parsed
 * from the string coordinates. The nested Ownership enum maps the ownership string to a marker
 * drawable.
 */
package com.bp.bpmenz.models.sites

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.bp.bpmenz.R
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * Data class that represents specific site details.
 */
@Parcelize
data class SiteBrief(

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
    val supportPhone: String?

) : SiteBriefAbstract(), Parcelable, ClusterItem {

    /**
     * Ownership corresponds to site type (truck stop, regular BP, gasoline alley...)
     */
    enum class Ownership private constructor(private val mDrawableId: Int) {

        TRUCK_STOP(R.drawable.ic_site_truck_stop),
        REGULAR_BP(R.drawable.ic_site_regular_bp),
        GASOLINE_ALLEY(R.drawable.ic_site_gasoline_alley),
        OFFLINE(R.drawable.ic_site_offline),
        RD(R.drawable.ic_site_rd),
        SLS(R.drawable.ic_site_sls),
        UNKNOWN(R.drawable.ic_site_regular_bp);

        companion object {

            @DrawableRes
            fun getDrawableIdFor(ownership: String, online: Boolean): Int {
                try {
                    // Upper-casing with Locale.ENGLISH makes the lookup match the enum constant
                    // names whatever the device locale is, so "truck_stop" resolves to TRUCK_STOP.
                    val type = Ownership.valueOf(ownership.toUpperCase(Locale.ENGLISH))

                    // Only regular BP sites switch icons when offline. For example, "regular_bp"
                    // with online false returns ic_site_offline, while an offline truck stop keeps
                    // its own drawable.
                    if (type == REGULAR_BP && !online) {
                        return OFFLINE.mDrawableId
                    } else {
                        return type.mDrawableId
                    }

                } catch (e: IllegalArgumentException) {
                    // A string that names no constant falls back to UNKNOWN, which reuses the
                    // regular BP drawable whatever the online flag is.
                    return UNKNOWN.mDrawableId
                } catch (e: NullPointerException) {
                    return UNKNOWN.mDrawableId
                }

            }
        }

    }

    override fun getSnippet(): String {
        return siteAddress
    }

    @Suppress("RETURN_TYPE_MISMATCH_ON_OVERRIDE")
    override fun getPosition(): LatLng? {
        try {
            // Coordinates arrive as strings, so each one is parsed here. Text that is not a number
            // logs the exception and returns null instead of throwing.
            return LatLng(latitude.toDouble(), longitude.toDouble())
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return null
        }

    }

    override fun getTitle(): String {
        return siteName
    }

}
