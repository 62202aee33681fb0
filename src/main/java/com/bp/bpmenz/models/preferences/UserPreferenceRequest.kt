/*
 * Body that sets one user preference to the given value.
 */
package com.bp.bpmenz.models.preferences

import com.google.gson.annotations.SerializedName

data class UserPreferenceRequest(@SerializedName("value") val value: String)
