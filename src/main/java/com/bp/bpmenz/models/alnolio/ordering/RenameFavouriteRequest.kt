/*
 * Request body that carries the new name of a favourite.
 */
package com.bp.bpmenz.models.alnolio.ordering

import com.google.gson.annotations.SerializedName

data class RenameFavouriteRequest(@SerializedName("favourite_name") val favouriteName: String)
