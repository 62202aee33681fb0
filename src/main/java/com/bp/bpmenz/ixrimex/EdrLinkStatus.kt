/*
 * Parses a nullable string into a link status by uppercased name, falling back to UNLINKED.
 */
package com.bp.bpmenz.ixrimex

enum class EdrLinkStatus {
    LINKED,
    UNLINKED;

    companion object {
        fun fromValue(value: String?): EdrLinkStatus {
            return EdrLinkStatus.values().find {
                it.name == value?.uppercase()
            } ?: UNLINKED
        }
    }
}
