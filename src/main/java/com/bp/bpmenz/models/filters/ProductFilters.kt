package com.bp.bpmenz.models.filters

import com.google.gson.annotations.SerializedName

/**
 * Response object for getting the list of fuel product filters
 */
class ProductFilters {
    /**
     * The JSON key here is "fuel_products", so this differs from AllFilters while using the same
     * Filter model.
     */
    @SerializedName("fuel_products")
    var filters: List<Filter> = ArrayList()
        private set
}
