package com.bp.bpmenz.models.sites

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An item that describes [iconUrl] and [name]
 */
@Parcelize
data class GenericItems(
    @SerializedName("name")
    val name: String?,

    @SerializedName("icon_url")
    val iconUrl: String?

    ):Parcelable {
}
