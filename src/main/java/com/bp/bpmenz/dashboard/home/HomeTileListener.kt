/*
 * Receives home tile clicks, with PicInitFullTile clicks routed to their own method.
 */
package com.bp.bpmenz.dashboard.home

import com.bp.bpmenz.models.dashboard.HomeTile

interface HomeTileListener {
    fun onTileClicked(tile: HomeTile)
    fun onPicInitFullTileClicked(tile: HomeTile.PicInitFullTile)
}
