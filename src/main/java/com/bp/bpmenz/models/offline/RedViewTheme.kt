/*
 * Theme with red text and the red offline icon over the default white background.
 */
package com.bp.bpmenz.models.offline

import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.DrawableIds
import com.bp.bpmenz.app.BPMeApplication

class RedViewTheme : OfflineTheme {
    override val viewData: OfflineViewData
        get() {
            val iconRes = DrawableIds.icOfflineRed
            // Resolved to a color value via the application context, which must exist when
            // viewData is read.
            val textColor =  ContextCompat.getColor(
                BPMeApplication.context,
                ColorIds.redText
            )
            return OfflineViewData(textColor = textColor, iconRes = iconRes)
        }
}
