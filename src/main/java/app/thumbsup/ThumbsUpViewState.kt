/*
 * Holds resource IDs and a button flag; JvmName sets the getter names Java callers see.
 */
package app.thumbsup

data class ThumbsUpViewState(
    @get:JvmName("getImageID")
    val imageId: Int,
    @get:JvmName("getDescriptionID")
    val infoTextId: Int,
    @get:JvmName("getButtonTextId")
    val positiveBtnTextId: Int,
    @get:JvmName("hasNegativeButton")
    val negativeBtnVisibility: Boolean
)
