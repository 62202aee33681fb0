package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName as c_2
import com.bp.bpmenz.models.BaseResponse

/**
 * Holds the "factoid" object; it is null when the key is absent.
 */
class Factoid( @field:c_2("factoid")
               private var factoidContent: FactoidContent? = null
               ) : BaseResponse() {
}
