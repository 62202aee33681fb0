/*
 * Maps a tag colour string to a background drawable, with separate square and round sets.
 */
package app.rewards

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.res.AppResourceIds.ColorIds
import app.res.AppResourceIds.DrawableIds

fun getTagDrawable(tag: String?, context: Context, round: Boolean) : Drawable? {
    // Square tags use colour resources for white and grey, with a null tag treated as white.
    // Green, red and orange use drawables.
    if (!round) {
        // Matching is exact and case sensitive, so "Green" or any unknown string falls through to
        // null.
        when (tag) {
            TagColor.WHITE.tag  , null  -> return ResourcesCompat.getDrawable(context.resources,
                ColorIds.tagWhite, null)
            TagColor.GREY.tag           -> return ResourcesCompat.getDrawable(context.resources,
                ColorIds.tagGrey, null)
            TagColor.GREEN.tag          -> return ResourcesCompat.getDrawable(context.resources,
                DrawableIds.tagGreen, null)
            TagColor.RED.tag            -> return ResourcesCompat.getDrawable(context.resources,
                DrawableIds.tagRed, null)
            TagColor.ORANGE.tag         -> return ResourcesCompat.getDrawable(context.resources,
                DrawableIds.tagOrange, null)
        }
    } else {
        // Round tags exist only for green, red and orange, so white, grey or null gives null; for
        // example, ("grey", round = true) returns null.
        when (tag) {
            TagColor.GREEN.tag          -> return ResourcesCompat.getDrawable(context.resources,
                DrawableIds.tagGreenRound, null)
            TagColor.RED.tag            -> return ResourcesCompat.getDrawable(context.resources,
                DrawableIds.tagRedRound, null)
            TagColor.ORANGE.tag         -> return ResourcesCompat.getDrawable(context.resources,
                DrawableIds.tagOrangeRound, null)
        }
    }

    return null
}
