/*
 * Holds a banner's image, title and description as private strings.
 */
package com.bp.bpmenz.models.zalnovia

data class Banner(
    private val image: String,
    private val title: String,
    private val description: String
)
