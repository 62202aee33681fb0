/*
 * Selects which ItemStyle MenuAdapter applies to a menu row.
 */
package app.alnolio.menu

enum class ItemStyleType {
    WITH_ICON, NO_ICON
}
