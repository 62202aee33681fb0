/*
 * Offline view colors and icon; omitted arguments fall back to white background, default text
 * color and icon.
 */
package com.bp.bpmenz.models.offline

import app.res.ColorIds
import app.res.DrawableIds

data class OfflineViewData(
        val backgroundColor: Int = ColorIds.white,
        val textColor: Int = ColorIds.defaultText,
        val iconRes: Int = DrawableIds.icOfflineDefault
)
