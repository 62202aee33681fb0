/*
 * Gson target for a response whose "survey" key holds the Survey; survey stays null when that key
 * is absent, and the private setter keeps outside code from assigning it.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName

class SurveyWrapper {
  @SerializedName("survey")
  var survey: Survey? = null
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SurveyWrapper) return false

    if (survey != other.survey) return false

    return true
  }

  override fun hashCode(): Int {
    return survey?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "SurveyWrapper(survey=$survey)"
  }
}
