/*
 * Lowercase tag colour strings that getTagDrawable compares incoming tags against.
 */
package app.rewards

enum class TagColor(val tag: String) {
    GREEN("green"),
    RED("red"),
    ORANGE("orange"),
    WHITE("white"),
    GREY("grey")
}
