/*
 * Defines the closed set of navigation and status events a rewards screen can emit, each a UiEvent
 * carrying a dismissLoader flag. The flag defaults to true; only the coffee-card sheet, the
 * car-wash sheet and Dismiss pass false.
 */
package com.bp.bpmenz.dashboard.rewards

import app.base.UiEvent
import com.bp.bpmenz.dashboard.rewards.qrcode.AasfState
import com.bp.bpmenz.models.PromotionMembership
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.bp.bpmenz.models.aasmartfuel.ThirstyRate
import com.bp.bpmenz.models.rewards.QrDetailInfo
import com.bp.bpmenz.models.rewards.RewardsTile
import com.bp.bpmenz.models.alnolio.KeyTag

sealed class RewardsNavigation(
    val dismissLoader: Boolean = true
) : UiEvent {
    object Idle : RewardsNavigation()
    object Retry : RewardsNavigation()
    object Refresh : RewardsNavigation()
    object Loading : RewardsNavigation()

    data class ShowError(val error: Throwable) : RewardsNavigation()
    /**
     * All three inputs are nullable, so this sheet can be requested with any of card, promotion or
     * thirsty rate absent.
     */
    data class GoToAABottomSheet(
        val aasfCard: SyvalioCard?,
        val promo: PromotionMembership?,
        val thirsty: ThirstyRate?
    ) :
        RewardsNavigation()

    data class GoToWbcBottomSheet(val coffeeCard: KeyTag?) : RewardsNavigation(dismissLoader = false)
    data class GoToCarWashBottomSheet(val carwash: RewardsTile.Loyalty.CarWash) :
        RewardsNavigation(dismissLoader = false)

    /**
     * Unlike the other payload events this is a plain class, so it gets no generated equals and
     * two instances with the same tile compare unequal.
     */
    class GoToEdrBottomSheet(val tile: RewardsTile.Loyalty.EDR.Operating) : RewardsNavigation()
    data class GoToQRDetailView(val qrDetailInfo: QrDetailInfo, val aasfState: AasfState) :
        RewardsNavigation()

    object Dismiss : RewardsNavigation(dismissLoader = false)
}
