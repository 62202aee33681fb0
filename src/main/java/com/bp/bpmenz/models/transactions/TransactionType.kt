/*
 * Transaction categories. The value matches the JSON name, while emailKey differs from it for CAFE
 * and CAR_WASH.
 */
package com.bp.bpmenz.models.transactions

import com.google.gson.annotations.SerializedName

enum class TransactionType(val value: String, val emailKey: String) {
    @SerializedName("fuel")
    FUEL("fuel", "fuel"),
    @SerializedName("cafe")
    CAFE("cafe", "beverage"),
    @SerializedName("carwash")
    CAR_WASH("carwash", "car_wash")
}
