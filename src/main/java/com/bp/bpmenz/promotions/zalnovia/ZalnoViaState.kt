/*
 * Defines the closed set of UiEvent values for the ZalnoVia rewards flow, so a `when` over them
 * needs no else branch.
 */
package com.bp.bpmenz.promotions.zalnovia

import app.base.UiEvent
import app.databinding.RewardsBinding
import app.promotions.rewardselect.SwipeDirection
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.zalnovia.Action
import com.bp.bpmenz.models.zalnovia.ActionAttributes
import com.bp.bpmenz.models.zalnovia.ZalnoViaRewards
import com.bp.bpmenz.models.zalnovia.PopUp

/**
 * Cases without data are singleton objects; cases with a payload are plain classes, so two
 * instances with equal fields are not equal.
 */
sealed class ZalnoViaState : UiEvent {
    object Loading : ZalnoViaState()
    object Empty : ZalnoViaState()
    class Failed(val error: BaseResponse) : ZalnoViaState()
    object Retry : ZalnoViaState()
    /**
     * Carries the view binding together with the reward and its next action.
     */
    class RewardShown(val rewardItem: ZalnoViaRewards, val nextAction: Action, val binding: RewardsBinding) : ZalnoViaState()
    class PhoneNumberEntered(val newPhoneNumber: String) : ZalnoViaState()
    class PhoneNumberSaved(val newPhoneNumber: String) : ZalnoViaState()
    class PromoCodeApplied(val promoId: String) : ZalnoViaState()
    /**
     * popUp is nullable, so receivers must handle navigation without one.
     */
    class NavigateTo(val destination: ActionAttributes.InternalAttributes.Destination, val popUp: PopUp?) : ZalnoViaState()
    class ActionClicked(val action: Action) : ZalnoViaState()
    class UrlOpened(val url: String) : ZalnoViaState()
    object Completed : ZalnoViaState()
    object Closed : ZalnoViaState()
    object Dismissed : ZalnoViaState()
    class DirectionSelected(val direction: SwipeDirection) : ZalnoViaState()
}
