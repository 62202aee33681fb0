/*
 * Gson-mapped response holding a single KeyTag from "coffee_card", null when missing.
 */
package com.bp.bpmenz.models.alnolio

import com.google.gson.annotations.SerializedName

data class CoffeeCardResponse constructor(
        @field:SerializedName(value = "coffee_card")
        val keyTag: KeyTag? = null
)
