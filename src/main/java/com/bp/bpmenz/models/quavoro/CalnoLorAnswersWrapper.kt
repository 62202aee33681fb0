package com.bp.bpmenz.models.quavoro

import com.google.gson.annotations.SerializedName

/**
 * The answers of one form step, keyed by question identifier.
 */
data class CalnoLorAnswersWrapper(@SerializedName("answers") val answers: Map<String, String>)
