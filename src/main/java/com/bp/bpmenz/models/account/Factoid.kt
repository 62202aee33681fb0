/*
 * Holds the "factoid" object of a JSON response as a nested FactoidContent, or null when it is
 * absent.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName
import com.bp.bpmenz.models.BaseResponse

class Factoid( @field:SerializedName("factoid")
               private var factoidContent: FactoidContent? = null
               ) : BaseResponse() {
}
