/*
 * Hides the soft keyboard for callers in utils by calling util.hideKeyboard.
 */
package utils

import android.app.Activity

fun Activity.hideKeyboard() = util.hideKeyboard(this)
