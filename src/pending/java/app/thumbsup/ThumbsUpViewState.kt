package app.thumbsup

/**
 * Fields ending in Id hold resource identifiers, not literal text or images.
 */
data class ThumbsUpViewState(
    val imageId: Int,
    val infoTextId: Int,
    val positiveBtnTextId: Int,
    val negativeBtnVisibility: Boolean
)
