/*
 * A Gson-mapped record of a site: its id, its name and a Date timestamp. The setters are
 * protected, so only subclasses can change these fields. Equality and hashing cover all three
 * fields, so the same site with a different timestamp counts as a different value.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import java.util.Date

class FeedbackSite(
        siteId: String,
        siteName: String,
        timestamp: Date
) {

    @SerializedName("site_id")
    var siteId: String = siteId
        protected set

    @SerializedName("site_name")
    var siteName: String = siteName
        protected set

    @SerializedName("timestamp")
    var timestamp: Date = timestamp
        protected set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackSite) return false

        if (siteId != other.siteId) return false
        if (siteName != other.siteName) return false
        // Date equality compares millisecond values, so timestamps that differ by even one
        // millisecond make the records unequal.
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = siteId.hashCode()
        result = 31 * result + siteName.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedbackSite(siteId=$siteId, siteName=$siteName, timestamp=$timestamp)"
    }
}
