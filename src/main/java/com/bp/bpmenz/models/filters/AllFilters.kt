package com.bp.bpmenz.models.filters

import com.google.gson.annotations.SerializedName

/**
 * Response object for getting the list of all user preferences
 */
class AllFilters {
    @SerializedName("filters")
    var filters: List<Filter> = ArrayList()
        /**
         * The private setter keeps the list read-only to callers, and it starts empty if the
         * response has no "filters" key.
         */
        private set
}
