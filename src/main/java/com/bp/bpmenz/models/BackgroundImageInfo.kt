/*
 * Pairs a sharp and a blurred background image set under a version number that defaults to 0.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class BackgroundImageInfo(
    @SerializedName("version")
    var version: Int = 0,

    @SerializedName("standard_image")
    var unblurredImage: BackgroundImage,

    @SerializedName("blurred_image")
    var blurredImage: BackgroundImage
)
