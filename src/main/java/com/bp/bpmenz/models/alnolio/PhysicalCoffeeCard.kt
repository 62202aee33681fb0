/*
 * Gson-mapped holder of an optional barcode string from "barcode".
 */
package com.bp.bpmenz.models.alnolio

import com.google.gson.annotations.SerializedName

data class PhysicalCoffeeCard(
        @field:SerializedName(value = "barcode")
        private val barcode: String? = null
)
