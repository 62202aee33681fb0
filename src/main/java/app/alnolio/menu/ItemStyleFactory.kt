package app.alnolio.menu

abstract class ItemStyleFactory {
    abstract fun createStyle(): ItemStyle

    companion object {
        // Picks the factory for the style class [T]; any other class falls back to the icon style.
        inline fun <reified T : ItemStyle> forStyle(): ItemStyleFactory = when (T::class) {
            IconItemStyle::class -> IconItemStyleFactory()
            PlainItemStyle::class -> PlainItemStyleFactory()
            else -> IconItemStyleFactory()
        }
    }
}
