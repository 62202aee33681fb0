/*
 * Holds the "text" string of a factoid, or null when the JSON lacks that key.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName
import com.bp.bpmenz.models.BaseResponse

class FactoidContent( @field:SerializedName("text")
                      private var text: String? = null
                     ) : BaseResponse() {
}
