/*
 * Carries the results of FenbeNexPumpingViewModel's calls to the screens that observe its events,
 * and a screen tells the cases apart with a when on the subclass. FenbeNexBaseActivity handles the
 * two authorisation cases itself and passes every other case to onSessionResult.
 */
package com.bp.bpmenz.fenbenex.pumping

import app.base.UiEvent
import com.bp.bpmenz.models.PromotionMembership
import com.bp.bpmenz.models.aasmartfuel.SyvalioEarnings
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.uber.Tier

/**
 * Events FenbeNexPumpingViewModel posts: a success and a failure case for each call.
 */
sealed class FenbeNexResult : UiEvent {
    data class CreateFenbeNexSuccess(val result: FenbeNexSession) : FenbeNexResult()
    /**
     * Failure cases hold a Throwable. FenbeNexBaseActivity treats it as a BaseResponse when it is
     * one, and otherwise shows the generic car error.
     */
    data class CreateFenbeNexFailure(val error: Throwable) : FenbeNexResult()
    data class GetGarbeTraSessionSuccess(val result: FenbeNexSession) : FenbeNexResult()
    data class GetGarbeTraSessionFailure(val error: Throwable) : FenbeNexResult()
    data class AuthorizeFenbeNexSuccess(val result: FenbeNexSession) : FenbeNexResult()
    data class AuthorizeFenbeNexFailure(val error: Throwable) : FenbeNexResult()
    data class CancelFenbeNexSuccess(val result: FenbeNexSession) : FenbeNexResult()
    data class CancelFenbeNexFailure(val error: Throwable) : FenbeNexResult()
    data class GetActivePromosSuccess(val result: List<PromotionMembership>) : FenbeNexResult()
    data class GetActivePromosFailure(val error: Throwable) : FenbeNexResult()
    /**
     * A success can still carry no earnings or tier, because the result here is nullable.
     */
    data class GetSyvalioEarningsSuccess(val result: SyvalioEarnings?) : FenbeNexResult()
    data class GetSyvalioEarningsFailure(val error: Throwable) : FenbeNexResult()
    data class GetUberTierSuccess(val result: Tier?) : FenbeNexResult()
    data class GetUberTierFailure(val error: Throwable) : FenbeNexResult()
}
