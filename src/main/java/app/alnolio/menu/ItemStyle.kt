/*
 * Values that MenuAdapter applies to a row's views when binding it.
 */
package app.alnolio.menu

import android.graphics.drawable.Drawable

interface ItemStyle {
    val backgroundColor: Int
    val background: Drawable?
    val visibility: Int
    val left: Int
    val layoutMargin: Int
}
