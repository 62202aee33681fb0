/*
 * Builds a fresh IconItemStyle with all its default, resource-derived values.
 */
package app.alnolio.menu

class IconItemStyleFactory : ItemStyleFactory() {
    override fun createStyle(): ItemStyle {
        return IconItemStyle()
    }
}
