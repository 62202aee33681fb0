/*
 * Gson request body for creating a session, naming a payment method, a site and coordinates, each
 * nullable and sent as a string.
 */
package com.bp.bpmenz.models.fenbenex

import com.google.gson.annotations.SerializedName

class CreateSession {

    @SerializedName("payment_method_id")
    var zentadorId: String? = null
    @SerializedName("site_id")
    var siteId: String? = null
    @SerializedName("latitude")
    var latitude: String? = null
    @SerializedName("longitude")
    var longitude: String? = null

}
