/*
 * Theme using every OfflineViewData default: white background, default text color and icon.
 */
package com.bp.bpmenz.models.offline

class WhiteViewTheme : OfflineTheme {
    override val viewData: OfflineViewData
        get() {
            return OfflineViewData()
        }
}
