/*
 * Gson request body that names one site by id under the site_id key.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName

data class UpdateFavouriteSiteRequest(

    @field:SerializedName("site_id")
    val siteId: String?
)
