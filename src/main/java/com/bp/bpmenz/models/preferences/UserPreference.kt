/*
 * Holds a preference's id, key and value as nullable strings, and Wrapper pairs one such
 * preference with ApiMetaData under the meta and preference JSON keys.
 */
package com.bp.bpmenz.models.preferences

import com.google.gson.annotations.SerializedName

import com.bp.bpmenz.models.ApiMetaData

class UserPreference {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("key")
    private var key: String? = null

    @SerializedName("value")
    private var value: String? = null

    class Wrapper {
        @SerializedName("meta")
        private var metaData: ApiMetaData? = null

        @SerializedName("preference")
        private var preference: UserPreference? = null
    }
}
