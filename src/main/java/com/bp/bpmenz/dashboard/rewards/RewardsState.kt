/*
 * Holds rewards screen state as a tile list plus online and car-wash flags, both true unless
 * given.
 */
package com.bp.bpmenz.dashboard.rewards

import com.bp.bpmenz.models.rewards.RewardsTile

sealed class RewardsState {
    data class RewardsData(
        val data: List<RewardsTile>,
        val online: Boolean = true,
        val carWashEnabled: Boolean = true
    ) :
        RewardsState()
}
