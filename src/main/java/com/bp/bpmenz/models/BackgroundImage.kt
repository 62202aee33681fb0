/*
 * Gson model holding one background image URL per Android screen density bucket, from mdpi through
 * xxxhdpi.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName as c_2

data class BackgroundImage(
    @c_2("mdpi_url")
    var mdpiImageUrl: String,

    @c_2("hdpi_url")
    var hdpiImageUrl: String,

    @c_2("xhdpi_url")
    var xhdpiImageUrl: String,

    @c_2("xxhdpi_url")
    var xxhdpiImageUrl: String,

    @c_2("xxxhdpi_url")
    var xxxhdpiImageUrl: String
)
