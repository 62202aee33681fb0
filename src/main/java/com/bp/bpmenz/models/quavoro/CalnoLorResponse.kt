package com.bp.bpmenz.models.quavoro

import com.google.gson.annotations.SerializedName

/**
 * Reply to a submitted step: the pages still to show, if any.
 */
data class CalnoLorResponse(@SerializedName("form") val form: List<CalnoLorPage>?)
