/*
 * Gson model of API response metadata: nullable paging fields plus a required transaction id and
 * timestamp.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName as c_2

data class ApiMetaData(
    @c_2("current_page")
    var currentPage: Int? = null,

    @c_2("next_page")
    var nextPage: Int? = null,

    @c_2("prev_page")
    var prevPage: Int? = null,

    @c_2("total_pages")
    var totalPages: Int? = null,

    @c_2("total_count")
    var totalCount: Int? = null,

    @c_2("transaction_id")
    var transactionId: String,

    @c_2("date_time")
    var dateTime: String
) {

    /**
     * Non-null paging snapshot in which a missing current page or page count defaults to 0.
     */
    data class PaginationData(
        var currentPage: Int = 0,
        var nextPage: Int? = null,
        var prevPage: Int? = null,
        var totalPages: Int = 0
    )
}
