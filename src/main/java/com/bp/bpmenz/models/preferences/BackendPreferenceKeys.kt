/*
 * Constant string keys naming the backend preferences for location level and notifications.
 */
package com.bp.bpmenz.models.preferences

// Preferences keys
const val BACKEND_PREF_LOCATION_LEVEL = "location"
const val BACKEND_PREF_NOTIFICATION = "notifications"
