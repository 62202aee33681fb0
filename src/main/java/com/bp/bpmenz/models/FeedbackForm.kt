/*
 * A Gson-mapped feedback form made of a list of categories plus an optional site, read from the
 * "last_transaction" JSON key. Wrapper nests the form under "feedback_form" to match a JSON object
 * with that key. Both classes compare by value, so comparing two Wrappers compares their forms'
 * category lists and sites.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

class FeedbackForm(categories: List<FeedbackCategory>) {

    @SerializedName("categories")
    var categories: List<FeedbackCategory> = categories
        protected set

    /**
     * This is not a constructor parameter, so it starts null unless deserialization fills it.
     */
    @SerializedName("last_transaction")
    var feedbackSite: FeedbackSite? = null
        protected set

    class Wrapper(feedbackForm: FeedbackForm) {

        @SerializedName("feedback_form")
        var feedbackForm: FeedbackForm = feedbackForm
            protected set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wrapper) return false

            if (feedbackForm != other.feedbackForm) return false

            return true
        }

        override fun hashCode(): Int {
            return feedbackForm.hashCode()
        }

        override fun toString(): String {
            return "Wrapper(feedbackForm=$feedbackForm)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackForm) return false

        // List equality is element-wise and order-sensitive, using FeedbackCategory.equals.
        if (categories != other.categories) return false
        if (feedbackSite != other.feedbackSite) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categories.hashCode()
        // A missing site contributes 0, which keeps the hash consistent with equals when both
        // sites are null.
        result = 31 * result + (feedbackSite?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedbackForm(categories=$categories, feedbackSite=$feedbackSite)"
    }
}
