/*
 * Feedback payload sent as JSON. Wrapper nests the request under "user_feedback", giving
 * {"user_feedback": {"rating": ..., "feature": ..., "contact_permitted": ..., "site_id": ...,
 * "comments": ...}}. The fields are fixed at construction and are read only by Gson, equals,
 * hashCode and toString.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

/**
 * siteId and comments may be null, and Gson by default leaves null fields out of the serialized
 * JSON.
 */
class UserFeedbackRequest(
  @SerializedName("rating")
  private val rating: String,

  @SerializedName("feature")
  private val feature: String,

  @SerializedName("contact_permitted")
  private val contactPermitted: Boolean,

  @SerializedName("site_id")
  private val siteId: String?,

  @SerializedName("comments")
  private val comments: String?
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserFeedbackRequest) return false

    if (rating != other.rating) return false
    if (feature != other.feature) return false
    if (contactPermitted != other.contactPermitted) return false
    if (siteId != other.siteId) return false
    if (comments != other.comments) return false

    return true
  }

  override fun hashCode(): Int {
    var result = rating.hashCode()
    result = 31 * result + feature.hashCode()
    result = 31 * result + (if (contactPermitted) 1 else 0)
    // A null optional field contributes 0, which keeps the hash consistent with equals treating
    // two nulls as equal.
    result = 31 * result + (siteId?.hashCode() ?: 0)
    result = 31 * result + (comments?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "UserFeedbackRequest(rating=$rating, feature=$feature, contactPermitted=$contactPermitted, siteId=$siteId, comments=$comments)"
  }

  class Wrapper(
    @SerializedName("user_feedback")
    private val userFeedbackRequest: UserFeedbackRequest
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Wrapper) return false

      if (userFeedbackRequest != other.userFeedbackRequest) return false

      return true
    }

    override fun hashCode(): Int {
      // Delegates to the inner request, so equal wrappers hash alike.
      return userFeedbackRequest.hashCode()
    }

    override fun toString(): String {
      return "Wrapper(userFeedbackRequest=$userFeedbackRequest)"
    }
  }
}
