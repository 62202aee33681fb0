/*
 * Gson target for the feedback record returned by the server, which Wrapper unwraps from
 * "user_feedback". It carries the stored rating, a list of features, the contact flag, and an
 * optional site id, comments and creation time, and it compares and hashes all six fields.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

class UserFeedbackResponse {
  /**
   * rating and features are lateinit, so if the JSON omits either, equals, hashCode or toString
   * throws UninitializedPropertyAccessException when it reaches that field.
   */
  @SerializedName("rating")
  private lateinit var rating: String

  @SerializedName("features")
  private lateinit var features: List<String>

  /**
   * Stays false when the JSON has no contact_permitted key.
   */
  @SerializedName("contact_permitted")
  private var contactPermitted: Boolean = false

  @SerializedName("site_id")
  private var siteId: String? = null

  @SerializedName("comments")
  private var comments: String? = null

  @SerializedName("created_at")
  private var createdAt: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserFeedbackResponse) return false

    if (rating != other.rating) return false
    if (features != other.features) return false
    if (contactPermitted != other.contactPermitted) return false
    if (siteId != other.siteId) return false
    if (comments != other.comments) return false
    if (createdAt != other.createdAt) return false

    return true
  }

  override fun hashCode(): Int {
    var result = rating.hashCode()
    result = 31 * result + features.hashCode()
    result = 31 * result + (if (contactPermitted) 1 else 0)
    result = 31 * result + (siteId?.hashCode() ?: 0)
    result = 31 * result + (comments?.hashCode() ?: 0)
    result = 31 * result + (createdAt?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "UserFeedbackResponse(rating=$rating, features=$features, contactPermitted=$contactPermitted, siteId=$siteId, comments=$comments, createdAt=$createdAt)"
  }

  class Wrapper {
    /**
     * The same lateinit rule applies here: equals, hashCode and toString throw if "user_feedback"
     * was missing from the parsed JSON.
     */
    @SerializedName("user_feedback")
    private lateinit var userFeedback: UserFeedbackResponse

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Wrapper) return false

      if (userFeedback != other.userFeedback) return false

      return true
    }

    override fun hashCode(): Int {
      return userFeedback.hashCode()
    }

    override fun toString(): String {
      return "Wrapper(userFeedback=$userFeedback)"
    }
  }
}
