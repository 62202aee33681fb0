/*
 * Carries one "url" string from JSON, which only field-level deserialization can set.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName

class OpenLoopProvisioningURL {
    @field:SerializedName("url") var url: String? = null
        private set
}
