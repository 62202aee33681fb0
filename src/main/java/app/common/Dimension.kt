/*
 * Converts dp to pixels with the system density, truncating fractions.
 */
package app.common

import android.content.res.Resources

val Int.dpToPx: Int
    get() {
        return (this * Resources.getSystem().displayMetrics.density).toInt()
    }
