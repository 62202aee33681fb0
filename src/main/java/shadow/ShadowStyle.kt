package shadow

/** Colour, blur radius and offset of a drop shadow; the setters chain. */
class ShadowStyle {
    var shadowColor = 0
        private set
    var shadowRadius = 0
        private set
    var offsetX = 0
        private set
    var offsetY = 0
        private set

    fun setShadowColor(color: Int) = apply { shadowColor = color }
    fun setShadowRadius(radius: Int) = apply { shadowRadius = radius }
    fun setOffsetX(x: Int) = apply { offsetX = x }
    fun setOffsetY(y: Int) = apply { offsetY = y }
}
