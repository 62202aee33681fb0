package com.bp.bpmenz.models.alnolio

import json.SerializedName

/**
 * Wraps a "barcode" value that stays null when absent.
 */
data class PhysicalCoffeeCard(
        @field:SerializedName(value = "barcode")
        private val barcode: String? = null
)
