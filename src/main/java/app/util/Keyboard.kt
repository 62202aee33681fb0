/*
 * Top-level wrapper that forwards the activity to hideKeyboard in package util.
 */
package app.util

import android.app.Activity

fun hideKeyboard(activity: Activity) = util.hideKeyboard(activity)
