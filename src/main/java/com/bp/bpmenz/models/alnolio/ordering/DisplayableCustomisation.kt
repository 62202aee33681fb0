/*
 * Sealed base for customisation options shown with a name and two image URLs.
 */
package com.bp.bpmenz.models.alnolio.ordering

sealed class DisplayableCustomisation {
    abstract val id: String
    abstract val name: String
    abstract val imageUrl: String
    abstract val activeImageUrl: String
}
