/*
 * Background image asset names for the blurred and unblurred variants.
 */
package app.theme

enum class BackgroundImage(private val imageName: String) {
    STANDARD_BLURRED("background_blurred.jpg"),
    STANDARD_UNBLURRED("background_unblurred.jpg")
}
