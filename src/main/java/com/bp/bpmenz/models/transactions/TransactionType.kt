/*
 * Gives each transaction kind its JSON name (value) and a separate emailKey, which differs for
 * CAFE and CAR_WASH.
 */
package com.bp.bpmenz.models.transactions

import com.google.gson.annotations.SerializedName as c_2

enum class TransactionType(val value: String, val emailKey: String) {
    @c_2("fuel")
    FUEL("fuel", "fuel"),
    @c_2("cafe")
    CAFE("cafe", "beverage"),
    @c_2("carwash")
    CAR_WASH("carwash", "car_wash")
}
