package app.rewards.tiles

/**
 * Represents the state of a tile.
 */
sealed class TileState {
    /**
     * The two singleton states; a when over TileState must handle both.
     */
    object Idle : TileState()
    object Hidden : TileState()
   }
