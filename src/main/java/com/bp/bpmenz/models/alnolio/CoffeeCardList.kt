/*
 * Gson-mapped list of key tags read from the "coffee_cards" key; null if absent.
 */
package com.bp.bpmenz.models.alnolio

import com.google.gson.annotations.SerializedName

class CoffeeCardList {
    @SerializedName(value = "coffee_cards")
    val keyTags: List<KeyTag>? = null
}
