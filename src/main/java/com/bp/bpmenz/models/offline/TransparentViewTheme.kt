/*
 * Theme with transparent background, white text and the secondary offline icon, built anew on each
 * read of viewData.
 */
package com.bp.bpmenz.models.offline

import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.DrawableIds
import com.bp.bpmenz.app.BPMeApplication

class TransparentViewTheme : OfflineTheme {
    override val viewData: OfflineViewData
        get() {
            val backgroundColor = ColorIds.transparent
            // Only the text color is resolved through the application context; background and icon
            // stay as the ids given.
            val textColor =  ContextCompat.getColor(
                BPMeApplication.context,
                ColorIds.white
            )
            val iconRes = DrawableIds.icOfflineSecondary

            return OfflineViewData(
                backgroundColor = backgroundColor,
                textColor = textColor,
                iconRes = iconRes
            )
        }
}
