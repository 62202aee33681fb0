/*
 * Carries one background image as five URLs, one per Android density bucket from mdpi to xxxhdpi,
 * which Gson reads from JSON.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

data class BackgroundImage(
    @SerializedName("mdpi_url")
    var mdpiImageUrl: String,

    @SerializedName("hdpi_url")
    var hdpiImageUrl: String,

    @SerializedName("xhdpi_url")
    var xhdpiImageUrl: String,

    @SerializedName("xxhdpi_url")
    var xxhdpiImageUrl: String,

    @SerializedName("xxxhdpi_url")
    var xxxhdpiImageUrl: String
)
