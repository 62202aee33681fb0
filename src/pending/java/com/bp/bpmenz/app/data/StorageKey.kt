package com.bp.bpmenz.app.data

/**
 * Each constant supplies its storage key string through the ActionIntent key property.
 */
enum class StorageKey
(override val key: String): ActionIntent {
    ALIAS_KEY_PASSCODE("ALIAS_KEY_PASSCODE");
}
