/*
 * Gson model holding one "url" value that only this class can set.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName as c_2

class OpenLoopProvisioningURL {
    @field:c_2("url") var url: String? = null
        private set
}
