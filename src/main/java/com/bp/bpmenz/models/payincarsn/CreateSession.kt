/*
 * Request body whose four optional strings Gson serialises under snake_case keys, including the
 * payment method id.
 */
package com.bp.bpmenz.models.payincarsn

import com.google.gson.annotations.SerializedName

class CreateSession {
    @SerializedName("payment_method_id") var zentadorId: String? = null
    @SerializedName("latitude") var latitude: String? = null
    @SerializedName("longitude") var longitude: String? = null
    @SerializedName("site_id") var siteId: String? = null
}
