/*
 * Defines the actions the rewards list reports: a tile tap, a QR detail tap, or a dismissal.
 */
package com.bp.bpmenz.dashboard.rewards

import com.bp.bpmenz.models.rewards.QrDetailInfo
import com.bp.bpmenz.models.rewards.RewardsTile

sealed class RewardsAction {
  data class RootClicked(
    val tile: RewardsTile
  ) : RewardsAction()

  data class QRClicked(
    val qrDetailInfo: QrDetailInfo
  ) : RewardsAction()

  object Dismissed : RewardsAction()
}
