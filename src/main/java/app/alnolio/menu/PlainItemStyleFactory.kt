/*
 * Builds a fresh PlainItemStyle with all its default, resource-derived values.
 */
package app.alnolio.menu

class PlainItemStyleFactory : ItemStyleFactory() {
    override fun createStyle(): ItemStyle {
        return PlainItemStyle()
    }
}
