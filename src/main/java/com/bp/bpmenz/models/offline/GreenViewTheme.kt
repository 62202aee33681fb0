/*
 * Theme giving a green background, white text and the secondary offline icon, building new
 * OfflineViewData on each read.
 */
package com.bp.bpmenz.models.offline

import app.res.ColorIds
import app.res.DrawableIds

class GreenViewTheme : OfflineTheme {
    override val viewData: OfflineViewData
        get() {
            return OfflineViewData(
                ColorIds.greenBackground,
                ColorIds.white,
                DrawableIds.icOfflineSecondary
            )
        }
}
