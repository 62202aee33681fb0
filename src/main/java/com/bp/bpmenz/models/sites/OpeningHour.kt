/*
 * Describes one day's opening period for a site, read from JSON through Gson and passed between
 * Android components as a Parcelable. Opening and closing times and their display texts are kept
 * as nullable strings. The numeric day is turned into a localized weekday name by looking up
 * string resources through the application context.
 */
package com.bp.bpmenz.models.sites

import android.os.Parcelable
import com.bp.bpmenz.R
import com.bp.bpmenz.app.BPMeApplication
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data class containing information about site's opening and closing hours at specified [day].
 * Opening and closing hours are stored as strings.
 */
@Parcelize
data class OpeningHour(

    @SerializedName("day")
    val day: Int? = null,

    @SerializedName("open")
    val open: String? = null,

    @SerializedName("close")
    val close: String? = null,

    @SerializedName("open_text")
    val openText: String? = null,

    @SerializedName("close_text")
    val closeText: String? = null

):Parcelable {

    /**
     * Computed again on each read from the application context, so the result follows the
     * resources of the current locale.
     */
    val dayName: String
        get() {
            // Numbering starts at 0 for Monday, so day 6 gives Sunday's string. A null day, or any
            // value outside 0..6, yields an empty string.
            return when (day) {
                0 -> BPMeApplication.context.getString(R.string.monday)
                1 -> BPMeApplication.context.getString(R.string.tuesday)
                2 -> BPMeApplication.context.getString(R.string.wednesday)
                3 -> BPMeApplication.context.getString(R.string.thursday)
                4 -> BPMeApplication.context.getString(R.string.friday)
                5 -> BPMeApplication.context.getString(R.string.saturday)
                6 -> BPMeApplication.context.getString(R.string.sunday)
                else -> ""
            }
        }
}
