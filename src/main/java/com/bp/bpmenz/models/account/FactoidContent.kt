/*
 * Gson model for an optional "text" value, built on BaseResponse.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName as c_2
import com.bp.bpmenz.models.BaseResponse

class FactoidContent( @field:c_2("text")
                      private var text: String? = null
                     ) : BaseResponse() {
}
