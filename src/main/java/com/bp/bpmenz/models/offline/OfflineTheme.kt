/*
 * Contract for offline themes: each supplies the OfflineViewData to display.
 */
package com.bp.bpmenz.models.offline

interface OfflineTheme {
    val viewData: OfflineViewData
}
