package com.bp.bpmenz.app.data

/**
 * Each constant supplies its storage key string through the PreferenceKey key property.
 */
enum class StorageKey
(override val key: String): PreferenceKey {
    ALIAS_KEY_PASSCODE("ALIAS_KEY_PASSCODE");
}
