package com.bp.bpmenz.models.sites

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Model class that represents coordinate point based on [latitude] and [longitude]
 */
@Parcelize
data class Coordinates(

    @SerializedName("longitude")
    val longitude: Double,

    @SerializedName("latitude")
    val latitude: Double

):Parcelable
