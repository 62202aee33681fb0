/*
 * Supplies the SharedPreferences key string for each enum constant that EncryptedPreferences
 * stores.
 */
package com.bp.bpmenz.app.data

interface PreferenceKey {
    val key: String
}
