/*
 * Pairs a versioned background's unblurred and blurred image sets; the JSON key standard_image
 * maps to unblurredImage.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName as c_2

@Suppress("unused")
data class BackgroundImageInfo(
    @c_2("version")
    var version: Int = 0,

    @c_2("standard_image")
    var unblurredImage: BackgroundImage,

    @c_2("blurred_image")
    var blurredImage: BackgroundImage
)
