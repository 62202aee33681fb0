/*
 * Pairs a nullable latitude and longitude, both kept as strings, for a request body.
 */
package com.bp.bpmenz.models

data class FeatureRegistrationRequestBody(
        private val latitude: String?,
        private val longitude: String?
)
