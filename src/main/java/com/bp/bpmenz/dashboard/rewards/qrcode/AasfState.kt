/*
 * Maps a loyalty tile to one of four screen states. The states are Serializable, so they can be
 * passed as an intent extra into the QR detail screen.
 */
package com.bp.bpmenz.dashboard.rewards.qrcode

import com.bp.bpmenz.models.rewards.RewardsTile

import java.io.Serializable

sealed class AasfState : Serializable {
    object Ready : AasfState()
    sealed class Pending : AasfState() {
        object Unlinked : Pending()
        object Linked : Pending()
    }
    object Unavailable : AasfState()

    companion object {
        /**
         * Operating and enabled gives Ready, and Operating but disabled gives Pending.Linked.
         * Empty gives Pending.Unlinked, and a null tile or any other tile gives Unavailable.
         */
        fun fromTile(tile: RewardsTile.Loyalty.AASF?): AasfState {
            return when (tile) {
                is RewardsTile.Loyalty.AASF.Operating -> {
                    if (tile.enabled) {
                        Ready
                    } else {
                        Pending.Linked
                    }
                }
                is RewardsTile.Loyalty.AASF.Empty -> {
                    Pending.Unlinked
                }

                else -> Unavailable
            }
        }
    }
}
