/*
 * Holds paging and transaction metadata that Gson maps from the snake_case keys of an API
 * response. The page counts are nullable here, while the nested PaginationData keeps current and
 * total pages non-null, defaulting to 0.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

data class ApiMetaData(
    @SerializedName("current_page")
    var currentPage: Int? = null,

    @SerializedName("next_page")
    var nextPage: Int? = null,

    @SerializedName("prev_page")
    var prevPage: Int? = null,

    @SerializedName("total_pages")
    var totalPages: Int? = null,

    @SerializedName("total_count")
    var totalCount: Int? = null,

    @SerializedName("transaction_id")
    var transactionId: String,

    @SerializedName("date_time")
    var dateTime: String
) {

    data class PaginationData(
        var currentPage: Int = 0,
        var nextPage: Int? = null,
        var prevPage: Int? = null,
        var totalPages: Int = 0
    )
}
