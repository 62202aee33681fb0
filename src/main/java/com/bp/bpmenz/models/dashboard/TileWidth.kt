/*
 * Two fixed tile widths, HALF and FULL, with integer values 1 and 2.
 */
package com.bp.bpmenz.models.dashboard

sealed class TileWidth private constructor(val value: Int) {
    object HALF : TileWidth(1)
    object FULL : TileWidth(2)
}
