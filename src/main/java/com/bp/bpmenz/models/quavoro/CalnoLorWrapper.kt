package com.bp.bpmenz.models.quavoro

import com.google.gson.annotations.SerializedName

/**
 * The thank-you-coffee form as fetched: its pages in order.
 */
data class CalnoLorWrapper(@SerializedName("form") val form: List<CalnoLorPage>)
